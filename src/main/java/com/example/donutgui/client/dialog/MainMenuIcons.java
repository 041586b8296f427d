package com.example.donutgui.client.dialog;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Picks an icon for each button on the /menu chest GUI.
 *
 * <p>
 * The /menu entry labels are command names ("Orders", "Pay to", "Settings", …), not item/block ids, so the icon is chosen here
 * from the label.
 */
@Environment(EnvType.CLIENT)
public final class MainMenuIcons {

    private MainMenuIcons() {
    }

    /**
     * Icon for a /menu button, matched on the start of its label. Unknown entries get a default icon.
     */
    public static class_1799 forLabel(String label) {
        // A null label matches no prefix and gets the default icon.
        String l = label == null ? "" : label.toLowerCase(Locale.ROOT);
        // Prefixes are tested on the lowercased label, so "Homes", "Pay to", "Stats" and
        // "Settings" all match. None of the prefixes starts another, so the order does not change
        // the result. Leading spaces are not trimmed, so such a label gets the default.
        if (l.startsWith("home")) {
            return new class_1799(class_1802.field_8258);
        }
        if (l.startsWith("auction")) {
            return new class_1799(class_1802.field_8494);
        }
        if (l.startsWith("friend")) {
            return new class_1799(class_1802.field_8575);
        }
        if (l.startsWith("order")) {
            return new class_1799(class_1802.field_8674);
        }
        if (l.startsWith("sell")) {
            return new class_1799(class_1802.field_8687);
        }
        if (l.startsWith("pay")) {
            return new class_1799(class_1802.field_8695);
        }
        if (l.startsWith("teleport")) {
            return new class_1799(class_1802.field_8634);
        }
        if (l.startsWith("stat")) {
            return new class_1799(class_1802.field_8529);
        }
        if (l.startsWith("leaderboard")) {
            return new class_1799(class_1802.field_8137);
        }
        if (l.startsWith("setting")) {
            return new class_1799(class_1802.field_8857);
        }
        // The default icon for any label that matches no prefix.
        return new class_1799(class_1802.field_8407);
    }
}
