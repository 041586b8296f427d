package com.example.donutgui.client.dialog;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Maps a DonutSMP stats-dialog label to a meaningful item icon, so the playerstats screen shows
 *  per-stat icons. A label naming a player gets that player's head; an explicit item marker
 *  defers to {@link DialogIcons}; otherwise it guesses the stat from keywords. */
@Environment(EnvType.CLIENT)
public final class StatIcons {

    private StatIcons() {}

    /**
     * The order is player name, then item marker, then keywords. The first match wins, and a null
     * label falls through to the default icon.
     */
    public static class_1799 forLabel(String label) {
        // player name stat: the player's actual skull
        String who = DialogIcons.playerName(label);
        if (who != null) return DialogIcons.playerHead(who);

        class_1799 marked = DialogIcons.resolveItem(label);
        if (marked != null) return marked;

        String s = label == null ? "" : label.toLowerCase(Locale.ROOT);
        if (s.contains("profile"))            return new class_1799(class_1802.field_8674);
        // Checked before "money", so a sell label that mentions money still gets the sell icon.
        if (s.contains("sell"))               return new class_1799(class_1802.field_8687);
        if (s.contains("money") || s.startsWith("$") || s.contains(": $"))
            return new class_1799(class_1802.field_8695);
        if (s.contains("playtime") || s.contains("time"))
            return new class_1799(class_1802.field_8557);
        // "mob" precedes "kill", so "mob kills" gets the mob icon.
        if (s.contains("death"))              return new class_1799(class_1802.field_8398);
        if (s.contains("mob"))                return new class_1799(class_1802.field_8470);
        if (s.contains("kill"))               return new class_1799(class_1802.field_8802);
        // "placed" and "broken"/"mined" precede "block", so block counts get icons specific to the
        // action.
        if (s.contains("placed"))             return new class_1799(class_1802.field_8270);
        if (s.contains("broken") || s.contains("mined"))
            return new class_1799(class_1802.field_8377);
        if (s.contains("block"))              return new class_1799(class_1802.field_8270);
        return new class_1799(class_1802.field_8407);
    }
}
