package com.example.donutgui.client.dialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9296;
import net.minecraft.class_9334;

/**
 * Picks a chest-menu icon for a dialog button from its label.
 *
 * <ul>
 *   <li>a player-tagged label → that player's head (see {@link #playerName(String)}, {@link #playerHead(String)})</li>
 *   <li>{@code item/<id>} or {@code block/<id>} markup, or a label naming an item → that item</li>
 *   <li>potions, splash/lingering potions, tipped arrows and bottles by their named effect</li>
 *   <li>otherwise keywords map to a plain verb icon, and the default is a fixed fallback item</li>
 * </ul>
 * The icon is display-only.
 */
@Environment(EnvType.CLIENT)
public final class DialogIcons {
    private DialogIcons() {}

    private static final String HEAD_MARKER = "player head";
    /**
     * Group 1 is the text before " head]", taken lazily up to the first "]", so "[Steve head]
     * Teleport" gives "Steve".
     */
    private static final Pattern HEAD_TAG = Pattern.compile("\\[([^\\]]+?) head\\]");
    /**
     * The id stops at the first "@" or "]", and must be lowercase. Markup with neither terminator
     * after it is not matched.
     */
    private static final Pattern ITEM_MARKER = Pattern.compile(
            "(?:item|block)/([a-z0-9_:./-]+?)(?:@|])");
    private static final Pattern BRACKET_MARKER = Pattern.compile("\\[[^\\]]*\\]");

    /**
     * The checks run in a fixed order: player head, then resolved item, then keyword groups, then
     * the fallback. The result is never null.
     */
    public static class_1799 forLabel(String label) {
        // A player-targeted button shows that player's head.
        String player = playerName(label);
        if (player != null) return playerHead(player);
        // Explicit item-icon markup or an item name wins.
        class_1799 item = resolveItem(label);
        if (item != null) return item;
        // Otherwise match whole words of the label.
        Set<String> words = words(label);
        // Matching is on whole words, so "unfollow" does not hit "follow" here. A label with words
        // from both groups gets this first group's icon.
        if (containsWord(words, "follow", "accept", "confirm", "buy", "sell", "claim",
                        "yes", "enable", "purchase"))
            return new class_1799(class_1802.field_8581);
        if (containsWord(words, "unfollow", "remove", "decline", "deny", "delete", "reject",
                        "cancel", "disable"))
            return new class_1799(class_1802.field_8879);
        if (containsWord(words, "search")) return new class_1799(class_1802.field_8788);
        if (containsWord(words, "filter")) return new class_1799(class_1802.field_8239);
        return new class_1799(class_1802.field_8407);
    }

    private static Set<String> words(String label) {
        Set<String> out = new HashSet<>();
        if (label == null) return out;
        // Any non-letter splits a word, so "re-enable" gives "re" and "enable". A leading
        // separator yields an empty first piece, which is skipped.
        for (String w : label.toLowerCase(Locale.ROOT).split("[^a-z]+"))
            if (!w.isEmpty()) out.add(w);
        return out;
    }

    private static boolean containsWord(Set<String> words, String... keys) {
        for (String k : keys)
            if (words.contains(k)) return true;
        return false;
    }

    /**
     * Resolve a label to a real item. Covers {@code item/<id>} and {@code block/<id>} markup
     * (any namespace), exact item names, "block of ..." names, arrows (spectral, tipped by
     * effect, plain), potions (drinkable / splash / lingering, with the named effect looked up
     * in the potion registry) and bottles. Returns null for anything unknown.
     */
    public static class_1799 resolveItem(String label) {
        if (label == null) return null;

        // item/<id> or block/<id> markup — resolves under any namespace.
        Matcher m = ITEM_MARKER.matcher(label);
        // Only the first marker is tried. If its id is unknown, resolution continues on the
        // cleaned name.
        if (m.find()) {
            class_1799 s = lookup(m.group(1));
            if (s != null) return s;
        }

        // Everything else keys off the cleaned label: strip [..] markup, letters-only, words.
        String name = BRACKET_MARKER.matcher(label).replaceAll(" ").replaceAll("[^A-Za-z ]", " ")
                .trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
        // A label made only of markup, digits or symbols resolves to nothing.
        if (name.isEmpty()) return null;

        // An exact vanilla item name (spaces → underscores) — e.g. "Stick" → minecraft:stick.
        class_1799 s = lookup(name.replace(' ', '_'));
        if (s != null) return s;
        // "Block of <material>" → <material>_block.
        if (name.startsWith("block of ")) {
            // For example, "Block of Iron" looks up "iron_block".
            s = lookup(name.substring("block of ".length()).trim().replace(' ', '_') + "_block");
            if (s != null) return s;
        }

        Set<String> w = words(name);

        // ARROWS (checked before potions): spectral first, then a tipped arrow for a named
        // effect, otherwise a plain arrow.
        if (w.contains("arrow")) {
            if (w.contains("spectral")) return new class_1799(class_1802.field_8236);
            var p = resolvePotionEntry(name);
            return p != null ? class_1844.method_57400(class_1802.field_8087, p)
                    : new class_1799(class_1802.field_8107);
        }

        // POTIONS (drinkable / lingering / splash): tinted via the right potion item.
        if (w.contains("potion") || w.contains("splash") || w.contains("lingering")) {
            // Lingering beats splash, and splash beats drinkable, when a label names more than
            // one.
            class_1792 base = w.contains("lingering") ? class_1802.field_8150
                    : (w.contains("splash") ? class_1802.field_8436 : class_1802.field_8574);
            var p = resolvePotionEntry(name);
            return p != null ? class_1844.method_57400(base, p) : new class_1799(base);
        }
        if (w.contains("bottle")) {
            // "Bottle o' Enchanting"/"Bottle o' Experience" → the xp-bottle item; else an empty bottle.
            return new class_1799(w.contains("experience") || w.contains("enchanting")
                    ? class_1802.field_8287 : class_1802.field_8469);
        }

        return null;
    }

    /** Map a potion label to a registered potion entry, ignoring descriptor words. */
    private static class_6880<class_1842> resolvePotionEntry(String name) {
        boolean strong = false, lng = false;
        List<String> effect = new ArrayList<>();
        // For example, "Strong Potion of Fire Resistance" gives the effect id "fire_resistance"
        // with strong set. Digits split words and are dropped.
        for (String t : name.toLowerCase(Locale.ROOT).split("[^a-z]+")) {
            switch (t) {
                case "potion", "splash", "lingering", "bottle", "arrow", "tipped", "spectral",
                        "of", "the", "a", "an", "" -> {}
                case "strong", "ii", "iii", "iv" -> strong = true;
                case "long", "extended" -> lng = true;
                default -> effect.add(t);
            }
        }
        String id = String.join("_", effect);
        List<String> tries = new ArrayList<>();
        // The tries go in order strong_, long_, then the bare id, and the first registered one
        // wins. With no effect words the id is empty and nothing matches.
        if (strong) tries.add("strong_" + id);
        if (lng) tries.add("long_" + id);
        tries.add(id);
        for (String candidate : tries) {
            class_6880<class_1842> p = potion(candidate);
            if (p != null) return p;
        }
        return null;
    }

    /** The potion with this id in the minecraft namespace, straight from the registry. */
    private static class_6880<class_1842> potion(String id) {
        if (id == null || id.isEmpty()) return null;
        // An id that is not a valid identifier comes back null here and ends the lookup.
        class_2960 ident = class_2960.method_12829("minecraft:" + id);
        if (ident == null) return null;
        return class_7923.field_41179.method_10223(ident).orElse(null);
    }

    /** Resolve a raw id (namespaced or bare) to a non-air item stack, or null. */
    private static class_1799 lookup(String id) {
        // Bare ids get the minecraft namespace, while namespaced ids are kept as given.
        class_2960 ident = id.contains(":") ? class_2960.method_12829(id)
                : class_2960.method_12829("minecraft:" + id);
        if (ident == null) return null;
        Optional<class_1792> item = class_7923.field_41178.method_17966(ident);
        // Air counts as no item, so an id that maps to air falls through to the next rule.
        return (item.isPresent() && item.get() != class_1802.field_8162) ? new class_1799(item.get()) : null;
    }

    /**
     * The label with every bracketed marker tag removed and trimmed
     * ({@code "[item/iron_sword] Iron Sword"} → {@code "Iron Sword"}).
     */
    public static String cleanLabel(String label) {
        if (label == null) return "";
        // Markers are removed without a space in their place, so "a[x]b" becomes "ab".
        return BRACKET_MARKER.matcher(label).replaceAll("").trim();
    }

    /**
     * A player head item showing the given player — pass the player's real name, never the
     * {@link #HEAD_MARKER} tag string. The profile component is set from the name alone.
     */
    public static class_1799 playerHead(String name) {
        class_1799 head = new class_1799(class_1802.field_8575);
        head.method_57379(class_9334.field_49617, class_9296.method_74889(name));
        return head;
    }

    /**
     * The targeted player behind a player-specific control — {@code "[Name head] ..."} →
     * {@code "Name"}, or the name following the last {@code ]} of a label containing
     * {@code player head} — or {@code null} if no valid player name is found
     * (e.g. {@code [Unknown Player head]}).
     */
    public static String playerName(String label) {
        if (label == null) return null;
        Matcher m = HEAD_TAG.matcher(label); // "[<name> head]"
        if (m.find()) {
            String inside = m.group(1).trim();
            // An "[Unknown Player head]" or generic "[player head]" tag, or a tag whose text fails
            // the name rule, falls through to the check below.
            if (!inside.equalsIgnoreCase("unknown player") && !inside.equalsIgnoreCase("player")) {
                String name = sanitizeName(inside);
                if (name != null) return name;
            }
        }
        // For example, "[Unknown Player head] Steve" or "[player head] Steve" matches here and
        // yields "Steve".
        if (label.toLowerCase(Locale.ROOT).contains(HEAD_MARKER)) {
            // The name may follow the tag instead of sitting inside it.
            int bracket = label.lastIndexOf(']');
            // With no "]", there is no name to take and the result is null.
            String after = bracket >= 0 ? label.substring(bracket + 1).trim() : "";
            return after.isEmpty() ? null : sanitizeName(after);
        }
        return null;
    }

    // Keeps only the first word, minus leading symbols; anything that isn't a valid
    // Minecraft name (1-16 letters, digits or underscores) counts as "no real name".
    private static String sanitizeName(String s) {
        // For example, "*Steve extra" gives "Steve". A first word over 16 characters gives null.
        String n = s.split("\\s+")[0].replaceAll("^[^A-Za-z0-9_]+", "");
        return n.matches("[A-Za-z0-9_]{1,16}") ? n : null;
    }
}
