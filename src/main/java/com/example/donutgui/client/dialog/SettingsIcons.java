/*
 * Picks an icon stack for a `/settings` label. It first asks `DialogIcons.resolveItem` for an
 * explicit marker and returns that result when it is non-null. Otherwise it runs an ordered chain
 * of case-insensitive prefix and substring tests, where the first hit wins and gets a new stack
 * from `stack`. A label that matches nothing gets a fixed default icon, so `forLabel` never
 * returns null itself.
 */
package com.example.donutgui.client.dialog;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/** Maps a {@code /settings} category label to a meaningful item icon. Uses the same marker
 *  parser as {@link DialogIcons} first, then falls back to keyword heuristics. */
@Environment(EnvType.CLIENT)
public final class SettingsIcons {

    /**
     * Private constructor, because the class holds only static helpers.
     */
    private SettingsIcons() {}

    public static class_1799 forLabel(String label) {
        class_1799 marked = DialogIcons.resolveItem(label);
        if (marked != null) return marked;

        // A null label becomes "", which matches no test and falls through to the default.
        // `Locale.ROOT` keeps the lowercasing from depending on the user's locale.
        String s = label == null ? "" : label.toLowerCase(Locale.ROOT);
        // Order matters: "Teleport Alert: On" becomes "teleport alert: on", hits the "teleport
        // alert" test and never reaches "teleport request".
        if (s.startsWith("public chat"))     return stack(class_1802.field_8788);
        if (s.startsWith("private message")) return stack(class_1802.field_8422);
        if (s.startsWith("server message"))  return stack(class_1802.field_8111);
        if (s.startsWith("death message"))   return stack(class_1802.field_22011);
        if (s.startsWith("advancement")) return stack(class_1802.field_22012);
        // Besides the two prefixes, any label containing "join/leave" anywhere also matches here.
        if (s.startsWith("join") || s.startsWith("leave") || s.contains("join/leave")) return stack(class_1802.field_8496);
        if (s.startsWith("pay alert"))       return stack(class_1802.field_8397);
        if (s.startsWith("teleport alert"))  return stack(class_1802.field_8634);
        if (s.startsWith("bounty"))          return stack(class_1802.field_22420);
        if (s.startsWith("auction alert"))   return stack(class_1802.field_8687);
        if (s.startsWith("order alert"))     return stack(class_1802.field_8529);
        if (s.startsWith("server sound"))    return stack(class_1802.field_8643);
        if (s.startsWith("follow alert"))    return stack(class_1802.field_8719);
        if (s.startsWith("fast crystal"))    return stack(class_1802.field_8301);
        if (s.startsWith("totem"))           return stack(class_1802.field_8288);
        if (s.startsWith("explosion particle")) return stack(class_1802.field_8626);
        if (s.startsWith("explosion sound")) return stack(class_1802.field_8054);
        if (s.startsWith("display donut")) return stack(class_1802.field_8137);
        if (s.startsWith("item worth"))     return stack(class_1802.field_8448);
        // "teleport confirm" and "teleport-here" share one icon, while "teleport request" reuses
        // the "teleport alert" icon.
        if (s.startsWith("teleport confirm"))
            return stack(class_1802.field_8449);
        if (s.startsWith("teleport-here"))     return stack(class_1802.field_8449);
        if (s.startsWith("teleport request"))  return stack(class_1802.field_8634);
        if (s.startsWith("allow payment")) return stack(class_1802.field_8687);
        if (s.startsWith("randomized coord"))  return stack(class_1802.field_8895);
        if (s.startsWith("private transaction")) return stack(class_1802.field_8077);
        if (s.startsWith("show money"))        return stack(class_1802.field_8687);
        if (s.startsWith("show shards"))       return stack(class_1802.field_27063);
        if (s.startsWith("show kills"))        return stack(class_1802.field_8802);
        if (s.startsWith("show deaths"))       return stack(class_1802.field_8398);
        if (s.startsWith("show playtime"))     return stack(class_1802.field_8557);
        if (s.startsWith("scoreboard"))        return stack(class_1802.field_8788);
        // Unlike most tests this is a substring check, so "quick buy" matches at any position in
        // the label.
        if (s.contains("quick buy"))           return stack(class_1802.field_8695);
        if (s.startsWith("mob spawn"))         return stack(class_1802.field_8470);
        if (s.startsWith("night vision"))      return stack(class_1802.field_8071);
        // Fallback for every label that no earlier test caught.
        return stack(class_1802.field_8865);
    }

    /**
     * Each call builds a new stack, so no two results are the same object.
     */
    private static class_1799 stack(class_1792 item) {
        return new class_1799(item);
    }
}
