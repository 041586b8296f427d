/*
 * Tests the container re-skin. When the server opens a 3-row container whose title holds a
 * keyword, the client shows a WrapperScreen that keeps content slots, can hide filler and skip
 * empty slots, and packs what is left. open sends the open packet and slot updates through the
 * network handler, and visibleItems renders the screen to list where items landed. Toggles are set
 * in reset and changed inside tests; the layout is recomputed on the next render.
 * Filler.isDecoration and MenuMatcher.matches are also checked on their own.
 */
package com.example.donutgui.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donutgui.Host;

import java.util.List;

import net.minecraft.class_1707;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2653;
import net.minecraft.class_3944;
import net.minecraft.class_476;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ContainerReskinTest {
    /**
     * The same shared config object the client reads, so changing its fields here changes how the
     * screen lays out slots.
     */
    private final DonutGuiConfig cfg = DonutGuiConfig.get();

    @BeforeEach
    void reset() {
        Host.reset();
        // Switches all three layout toggles on before each test, because tests turn them off and
        // the config outlives a single test.
        cfg.hideFiller = cfg.skipEmpty = cfg.compact = true;
    }

    private static class_1799 pane() { return Host.stack("gray_stained_glass_pane"); }

    private static class_1799 named(class_1799 stack, String name) {
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        return stack;
    }

    /** The server opens a 3-row container: a pane border (one named, one with lore), three items. */
    private static class_1707 open(String title) {
        Host.network().method_17587(new class_3944(7, 3, class_2561.method_43470(title)));
        for (int slot = 0; slot < 27; slot++) {
            // The border cells of a 9x3 grid: all of rows 0 and 2 plus columns 0 and 8 of row 1,
            // which makes 20 slots.
            boolean border = slot < 9 || slot >= 18 || slot % 9 == 0 || slot % 9 == 8;
            if (border) Host.network().method_11109(new class_2653(7, 0, slot, pane()));
        }
        class_1799 lored = pane();
        lored.method_57379(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Sorted by price"))));
        // Slot 4 in the top row gets a named pane and slot 22 in the bottom row a pane with lore;
        // these two are kept as content, while the plain panes count as filler.
        Host.network().method_11109(new class_2653(7, 0, 4, named(pane(), "§eNext page")));
        Host.network().method_11109(new class_2653(7, 0, 22, lored));
        Host.network().method_11109(new class_2653(7, 0, 10, Host.stack("diamond")));
        Host.network().method_11109(new class_2653(7, 0, 12, Host.stack("golden_apple")));
        Host.network().method_11109(new class_2653(7, 0, 14, Host.stack("emerald")));
        return (class_1707) Host.CLIENT.field_1724.currentScreenHandler;
    }

    /** What the player sees: the items drawn on the screen, as "id x,y". */
    private static List<String> visibleItems() {
        // x >= 0 drops items moved off the screen, and substring(10) removes the minecraft:
        // prefix.
        return Host.render(-1, -1).drawn.stream().filter(d -> d.kind().equals("item") && d.x() >= 0)
                .map(d -> d.text().substring(10) + " " + d.x() + "," + d.y()).toList();
    }

    @Test
    void matchingContainerOpensAsWrapperWithKeptItemsPackedInTheMiddleRow() {
        open("§6Your Orders");
        assertInstanceOf(WrapperScreen.class, Host.CLIENT.field_1755);
        // Five kept slots centred on row 1: columns 2-6 of the chest grid, screen origin (125, 36).
        assertEquals(List.of("gray_stained_glass_pane 169,72", "diamond 187,72", "golden_apple 205,72",
                "emerald 223,72", "gray_stained_glass_pane 241,72"), visibleItems());
    }

    @Test
    void titleWithoutKeywordKeepsTheGenericScreen() {
        class_1707 handler = open("Crafting");
        // Comparing classes exactly rules out any subclass; Crafting contains none of the default
        // keywords.
        assertSame(class_476.class, Host.CLIENT.field_1755.getClass());
        // Slot 10 keeps the plain x of 8 + 1 * 18 = 26 because no re-skin moved it.
        assertEquals(8 + 18, handler.field_7761.get(10).field_7873);
    }

    @Test
    void togglesDecideWhichSlotsStayAndWhere() {
        cfg.compact = false;
        class_1707 handler = open("Orders");
        // Kept slots stay on the plain chest grid; filler and empty slots are moved off the screen.
        assertEquals(List.of("gray_stained_glass_pane 205,54", "diamond 151,72", "golden_apple 187,72",
                "emerald 223,72", "gray_stained_glass_pane 205,90"), visibleItems());
        cfg.hideFiller = false;
        cfg.skipEmpty = false;
        // Rendering applies the changed toggles; only the slot positions it leaves behind are
        // checked.
        visibleItems();
        for (int i = 0; i < 27; i++) {
            class_1735 slot = handler.field_7761.get(i);
            // With every toggle off, slot i sits at x = 8 + (i % 9) * 18 and y = 18 + (i / 9) *
            // 18; for example, slot 14 is at (98, 36).
            assertEquals(List.of(8 + i % 9 * 18, 18 + i / 9 * 18), List.of(slot.field_7873, slot.field_7872));
        }
        // Compacting with filler shown and empty slots skipped keeps all 23 filled slots visible.
        cfg.compact = true;
        cfg.skipEmpty = true;
        assertEquals(23, visibleItems().size()); // 20 panes and 3 items
    }

    @Test
    void fillerDecisions() {
        class_1799 codesOnly = named(Host.stack("glass"), "§7 ");
        class_1799 emptyLore = Host.stack("barrier");
        emptyLore.method_57379(class_9334.field_49632, new class_9290(List.of()));
        // Plain and coloured glass, a bare pane, an item named only with a formatting code and a
        // space, and an item with an empty lore list all count as decoration.
        for (class_1799 filler : List.of(pane(), Host.stack("red_stained_glass"), Host.stack("glass_pane"), codesOnly, emptyLore))
            assertTrue(Filler.isDecoration(filler), filler.toString());
        // A named pane, ordinary items, a glass bottle whose id merely contains glass, and the
        // empty stack are all content.
        for (class_1799 content : List.of(named(pane(), "Back"), Host.stack("diamond"), Host.stack("glass_bottle"), class_1799.field_8037))
            assertFalse(Filler.isDecoration(content), content.toString());
        assertFalse(Filler.isDecoration(null));
    }

    @Test
    void menuMatcherStripsCodesIgnoresCaseAndSkipsBlankKeywords() {
        DonutGuiConfig c = new DonutGuiConfig();
        // Formatting codes are removed before matching, even one that splits a word as in
        // Aucti§7on, and case is ignored.
        assertTrue(MenuMatcher.matches("§l§aAUCTION §rHouse", c));
        assertTrue(MenuMatcher.matches("Aucti§7on", c));
        assertFalse(MenuMatcher.matches("Auktion", c));
        // Blank, null and empty keywords are skipped rather than matching every title.
        c.matchKeywords = java.util.Arrays.asList(" ", null, "");
        assertFalse(MenuMatcher.matches("Any title", c));
        c.matchKeywords = List.of();
        assertFalse(MenuMatcher.matches("Auction", c));
        // A null title never matches.
        assertFalse(MenuMatcher.matches(null, new DonutGuiConfig()));
    }
}
