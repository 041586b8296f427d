package com.example.donutgui.client.dialog;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Icon picker for the /homes menu. The menu's own actions get fixed icons, and every other cell (the player-chosen home icons)
 * falls through to {@link DialogIcons#resolveItem}.
 */
@Environment(EnvType.CLIENT)
public final class HomesIcons {

    private HomesIcons() {
    }

    /**
     * Icon for one /homes cell label. Kept generic — no real home names are baked in.
     */
    public static class_1799 forLabel(String label) {
        // A null label is matched as empty text. The original label, not the lowercased one, is
        // passed on to resolveItem.
        String l = label == null ? "" : label.toLowerCase(Locale.ROOT);
        // The tests run in order and the first match wins. The "contains" tests come before the
        // prefix tests, so "Delete locked home" gets the locked icon.
        if (l.contains("new home")) {
            return new class_1799(class_1802.field_8157);
        }
        if (l.contains("locked")) {
            return new class_1799(class_1802.field_8879);
        }
        if (l.contains("show more") || l.contains("show less")) {
            return new class_1799(class_1802.field_8107);
        }
        if (l.startsWith("teleport")) {
            return new class_1799(class_1802.field_8634);
        }
        if (l.startsWith("change icon")) {
            return new class_1799(class_1802.field_8143);
        }
        if (l.startsWith("rename")) {
            return new class_1799(class_1802.field_8448);
        }
        if (l.startsWith("delete")) {
            return new class_1799(class_1802.field_8187);
        }
        // Exact match only, so "Back to homes" falls through to resolveItem.
        if (l.equals("back")) {
            return new class_1799(class_1802.field_8107);
        }
        class_1799 custom = DialogIcons.resolveItem(label); // the player-chosen home icons
        // Used when resolveItem finds nothing for the label.
        return custom != null ? custom : new class_1799(class_1802.field_8258);
    }
}
