/*
 * Tests the rules behind the dialog chest. DialogIcons turns button labels into items,
 * DialogChestModel sorts actions into controls and list items and cleans the title, the chest
 * screen pages and centres its cells, and DialogActions.fire routes each click event kind to the
 * network handler. Icon cases are compared as item id plus potion through check and id, and cells
 * maps drawn positions back to slot numbers. reset clears the handler's recorded lists before each
 * case so that fire's results can be compared exactly.
 */
package com.example.donutgui.client.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donutgui.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.NbtString;
import net.minecraft.class_11434;
import net.minecraft.class_11426;
import net.minecraft.class_1799;
import net.minecraft.class_1844;
import net.minecraft.class_2520;
import net.minecraft.class_2558;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_8673;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DialogRulesTest {
    @BeforeEach
    void reset() {
        Host.reset();
    }

    /**
     * For potions, Strong or a trailing II gives the strong variant and Long the long one; where
     * no long variant applies, as with Healing, the plain potion is kept, and Long Strong resolves
     * to strong. An unknown effect leaves only the bottle kind.
     */
    @Test
    void resolveItemReadsMarkupNamesBlocksPotionsArrowsAndBottles() {
        // [item/id] or [block/id@n] markup is used when the id exists; an unknown id falls back to
        // the label text, so [item/no_such_thing] Stick gives stick. Labels with no item, such as
        // Teleport or #1 - 100, give null.
        check(DialogIcons::resolveItem, new String[][] {
                {"[item/diamond_sword] Sword", "diamond_sword"}, {"[block/oak_planks@2] Wood", "oak_planks"},
                {"[item/no_such_thing] Stick", "stick"}, {"Block of Iron", "iron_block"},
                {"Potion of Strength", "potion+strength"}, {"Strong Potion of Swiftness", "potion+strong_swiftness"},
                {"Long Splash Potion of Night Vision", "splash_potion+long_night_vision"},
                {"Lingering Potion of Healing II", "lingering_potion+strong_healing"}, {"Long Potion of Healing", "potion+healing"},
                {"Long Strong Potion of Poison", "potion+strong_poison"},
                {"Splash Potion of Nothing", "splash_potion"}, {"Arrow of Poison", "tipped_arrow+poison"},
                {"Spectral Arrow x16", "spectral_arrow"}, {"Arrow x64", "arrow"},
                {"Bottle o' Enchanting", "experience_bottle"}, {"Water Bottle", "glass_bottle"},
                {"Teleport", null}, {"#1 - 100", null}});
    }

    @Test
    void forLabelPrefersAPlayerHeadThenAnItemThenAVerbWord() {
        // A [Name head] tag gives a player head whose profile carries that name.
        class_1799 head = DialogIcons.forLabel("[Steve head] Teleport");
        assertEquals("Steve", head.method_58694(class_9334.field_49617).getName());
        // Without a head or item, verbs pick the icon: Buy gives lime glass, Unfollow red glass,
        // Search a sign, Filter a hopper and Warps paper.
        check(DialogIcons::forLabel, new String[][] {
                {"[Steve head] Teleport", "player_head"}, {"[item/diamond] Buy", "diamond"},
                {"Buy now", "lime_stained_glass_pane"}, {"Unfollow", "red_stained_glass_pane"},
                {"Search", "oak_sign"}, {"Filter", "hopper"}, {"Warps", "paper"}});
    }

    @Test
    void playerNameTakesTheTaggedOrTrailingNameAndRejectsInvalidOnes() {
        // The name comes from the tag, skipping a leading * and any trailing word, so [*Notch x
        // head] gives Notch. When the tag is Unknown Player or player, the text after the tag is
        // used instead. A name that is too long, or the lack of any tag, gives null.
        String[][] cases = {{"[Steve head] Tp", "Steve"}, {"[*Notch x head]", "Notch"},
                {"[Unknown Player head] Alex_2", "Alex_2"}, {"[player head] Steve", "Steve"}, {"[Unknown Player head]", null},
                {"[ThisNameIsFarTooLong head]", null}, {"Teleport", null}};
        for (String[] c : cases) assertEquals(c[1], DialogIcons.playerName(c[0]), c[0]);
    }

    @Test
    void actionsSplitIntoControlsAndListItemsAndTitlesAreCleaned() {
        // Four of these actions become the filter, search, add and back controls and the other
        // three become list items; first() reads each entry's first tooltip line, and the title
        // loses its page suffix and spaces.
        DialogChestModel m = model("Friends  (page 1)", "Filter", "Search filters", "Search", "+ New", "Add player",
                "Add friend", "Back to menu", "[Add head] Add", "Exit");
        assertEquals(List.of("Friends", "Search filters", "Search", "Add player", "Exit"), List.of(m.baseTitle().getString(),
                first(m.filter()), first(m.search()), first(m.add()), first(m.back())));
        assertEquals(List.of("Add friend", "Back to menu", "Add"), m.items().stream().map(DialogRulesTest::first).toList());
        assertTrue(m.hasListItems());
        // A blank title with a single Teleport action gives no list items.
        assertFalse(model("  ", "Teleport").hasListItems());
        // A blank title becomes Menu, and leading spaces are trimmed from a real one.
        assertEquals("Menu", model("  ").baseTitle().getString());
        assertEquals("Shop", model("  Shop").baseTitle().getString());
    }

    @Test
    void theChestPagesPastFortyFiveEntriesAndCentresShortListsAndControls() {
        // 50 body items overflow the 45 cells of five rows, so the first page shows 45 of them.
        Host.show(Host.dialog("Shop", Collections.nCopies(50, body("stone")), List.of(),
                List.of(Host.button("Back", Host.run("/b")), Host.button("Search", Host.run("/s")))));
        List<String> first = new ArrayList<>(IntStream.range(0, 45).mapToObj(i -> i + " stone").toList());
        // Back becomes the barrier at slot 48, Search the sign at 49, and the next-page arrow sits
        // at 53.
        first.addAll(List.of("48 barrier", "49 oak_sign", "53 arrow"));
        assertEquals(first, cells());
        // Slot 53 is row 5, column 8: x = 133 + 8 * 18 = 277 and y = 27 + 5 * 18 = 117; adding 8
        // clicks inside it.
        Host.click(285, 125); // Next page
        // Page two holds the last five entries, a previous-page arrow at 45 and no next arrow.
        assertEquals(List.of("0 stone", "1 stone", "2 stone", "3 stone", "4 stone", "45 arrow", "48 barrier", "49 oak_sign"), cells());
        Host.click(141, 125); // Previous page
        assertEquals(first, cells());

        Host.show(Host.dialog("Shop", List.of(body("stone"), body("dirt"), body("sand")), List.of(),
                List.of(Host.button("Back", Host.run("/b")))));
        // Three items are centred in the middle row as slots 21 to 23, and a lone control moves to
        // 49, the middle of the bottom row.
        assertEquals(List.of("21 stone", "22 dirt", "23 sand", "49 barrier"), cells());
    }

    @Test
    void fireSendsTheCommandAsksForTheDialogOrSendsTheCustomIdAndPayload() {
        class_11426 next = Host.dialog("Next", List.of(), List.of(), List.of());
        class_2960 id = class_2960.method_60655("shop", "buy");
        Optional<class_2520> payload = Optional.of(new NbtString("x"));
        // One event of each kind: run a command, show a dialog, and a custom id with a payload.
        for (class_2558 e : List.of(new class_2558.class_10609("/spawn"), new class_2558.class_11507(class_6880.of(next)),
                new class_2558.class_11506(id, payload)))
            DialogActions.fire(Host.network(), Optional.of(e));
        // An empty event and a null handler must send nothing and must not throw.
        DialogActions.fire(Host.network(), Optional.empty());
        DialogActions.fire(null, Optional.of(new class_2558.class_10609("/lost")));
        assertEquals(List.of("/spawn"), Host.network().commands);
        assertEquals(List.of(next), Host.network().dialogsAsked.stream().map(class_6880::comp_349).toList());
        assertEquals(List.of(new class_8673.Custom(id, payload)), Host.network().customs);
    }

    private static void check(java.util.function.Function<String, class_1799> icons, String[][] cases) {
        for (String[] c : cases) assertEquals(c[1], id(icons.apply(c[0])), c[0]);
    }

    /** The item's id, then "+" and the potion it holds. */
    private static String id(class_1799 s) {
        if (s == null) return null;
        class_1844 p = s.method_58694(class_9334.POTION_CONTENTS);
        // Item ids print with the minecraft: prefix, which substring(10) removes; the potion
        // holder is cast to a reference entry to read its id path.
        return s.method_7909().toString().substring(10) + (p == null ? "" : "+" + ((class_6880.class_6883<?>) p.potion()).id().method_12832());
    }

    private static DialogChestModel model(String title, String... labels) {
        return DialogChestModel.build(Host.dialog(title, List.of(), List.of(),
                Arrays.stream(labels).map(l -> Host.button(l, Host.run("/x"))).toList()));
    }

    private static String first(DialogChestEntry e) {
        return e.tooltip().get(0).getString();
    }

    private static class_11434 body(String item) {
        return new class_11434(Host.stack(item), Optional.empty());
    }

    /** "slot item" for each chest cell drawn above the inventory. */
    private static List<String> cells() {
        // y < 140 keeps the chest rows and drops the player inventory drawn below them.
        return Host.render(-1, -1).drawn.stream().filter(d -> d.kind().equals("item") && d.y() < 140)
                .map(d -> ((d.y() - 27) / 18 * 9 + (d.x() - 133) / 18) + " " + d.text().substring(10)).toList();
    }
}
