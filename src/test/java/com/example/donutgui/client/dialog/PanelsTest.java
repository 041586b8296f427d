/*
 * Checks that each dialog the server sends is drawn by the screen its title and buttons pick, what
 * that screen draws, and what a click sends. Helpers turn "Label=command" specs into Host buttons
 * and show the dialog through Host. They read the render back as item ids with their corners,
 * texts and tooltips, leaving out textures. Host.reset() runs before every test, and the exact
 * command and sound lists asserted rely on it. Reflection reads the stats screen's head field and
 * calls the static stat-tooltip method of class_11471 directly.
 */
package com.example.donutgui.client.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.donutgui.Host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_11417;
import net.minecraft.class_11426;
import net.minecraft.class_11432;
import net.minecraft.class_11434;
import net.minecraft.class_11435;
import net.minecraft.class_11471;
import net.minecraft.class_11519;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PanelsTest {
    @BeforeEach
    void reset() { Host.reset(); }

    /** "Label=command" is a run-command button, a bare "Label" has no action. */
    private static List<class_11519> buttons(String... specs) {
        // Splits each spec at "=": "Pay to=p" gives label "Pay to" running "p", "  =x" gives a
        // blank label running "x", and a bare "Info" gives a button with a null action. Only the
        // text up to a second "=" would become the command, so no spec here uses one.
        return Arrays.stream(specs).map(s -> s.contains("=")
                ? Host.button(s.split("=")[0], Host.run(s.split("=")[1])) : Host.button(s, null)).toList();
    }

    private static void show(String title, List<class_11432> body, String... specs) {
        Host.show(Host.dialog(title, body, List.of(), buttons(specs)));
    }

    private static class_11434 item(String id) { return new class_11434(Host.stack(id), Optional.empty()); }

    private static class_11435 line(String text) { return new class_11435(class_2561.method_43470(text)); }

    /** What the screen drew: items as "id x,y", then texts and tooltips as they are. */
    private static List<String> drawn(int mx, int my) {
        // The mouse position goes to Host.render so hover tooltips appear in the list, in draw
        // order. An item entry drops its first ten characters, the length of a "minecraft:"
        // prefix, so the stack at 169,108 reads "white_bed 169,108".
        return Host.render(mx, my).drawn.stream().filter(d -> !d.kind().equals("texture"))
                .map(d -> d.kind().equals("item") ? d.text().substring(10) + " " + d.x() + "," + d.y() : d.text()).toList();
    }

    /**
     * Reads the first sound recorded since the reset; the enchant test reads index 1 itself.
     */
    private static String sound() { return Host.CLIENT.method_1483().played.get(0).getId().toString(); }

    @Test
    void mainMenuShowsOptionsInCentredRowsOfFiveAndAClickSendsTheCommand() {
        // Eight specs give seven item cells: five across at x 169 to 241, 18 apart, and two more
        // 18 lower at 187 and 205. The "§6" code is not part of the drawn title, and drawn(-1, -1)
        // keeps the mouse off every cell so no tooltip is listed.
        show("§6Donut SMP", List.of(), "Homes=home", "Auction=ah", "Friends=f", "Orders=o", "Info", "Sell=s", "Pay to=p", "Stats=stats");
        assertInstanceOf(DonutMenuScreen.class, Host.CLIENT.field_1755);
        assertEquals(List.of("Donut SMP", "white_bed 169,108", "gold_block 187,108", "player_head 205,108",
                "writable_book 223,108", "emerald 241,108", "gold_ingot 187,126", "book 205,126"), drawn(-1, -1));
        // The book cell sends "stats", the command of the last spec, and plays the button click
        // sound.
        Host.clickItem("book");
        assertEquals(List.of("stats"), Host.network().commands);
        assertEquals("minecraft:ui.button.click", sound());
    }

    @Test
    void statsShowPlayerHeadStatCellsAndButtonsAndAClickSendsTheCommand() throws Exception {
        // The "[item/player_head]" prefix is not in the drawn title. Cells follow at y 45 (the
        // player head), y 63 (three stat cells) and y 117 (two cells for the three buttons).
        show("[item/player_head] Steve", List.of(line("Money: $1.5M"), line("[Player Head] Steve"), line("Kills: 42"),
                line("Playtime: 3d")), "Full Profile=profile Steve", "Stats", "Back=menu");
        DonutStatsScreen screen = assertInstanceOf(DonutStatsScreen.class, Host.CLIENT.field_1755);
        // head is private, so reflection reads it; the stack's class_9334.field_49617 component
        // must carry the name "Steve".
        Field head = DonutStatsScreen.class.getDeclaredField("head");
        head.setAccessible(true);
        assertEquals("Steve", ((class_1799) head.get(screen)).method_58694(class_9334.field_49617).getName());
        // The mouse at 188,64 lies inside the cell whose corner is 187,63, so the last entry is
        // that cell's tooltip, drawn as "Money / $1.5M" with label and value apart.
        assertEquals(List.of("Steve", "Inventory", "player_head 205,45", "gold_ingot 187,63", "diamond_sword 205,63",
                "clock 223,63", "writable_book 187,117", "barrier 205,117", "Money / $1.5M"), drawn(188, 64));
        // barrier is the Back button's cell, since clicking it sends "menu".
        Host.clickItem("barrier");
        assertEquals(List.of("menu"), Host.network().commands);
        assertEquals("minecraft:ui.button.click", sound());
    }

    @Test
    void enchantGroupsOptionsInPagedRowsAndSendsTheChosenCommands() {
        List<class_11519> acts = new ArrayList<>();
        // Six groups each start with a "Tier g" header that has no action. Group 0 holds nine
        // options, E00 to E08, and each later group one, E10 to E50, each running "ench " plus its
        // two digits.
        for (int g = 0; g < 6; g++) {
            acts.add(Host.button("Tier " + g, null));
            for (int i = 0; i < (g == 0 ? 9 : 1); i++) acts.add(Host.button("E" + g + i, Host.run("ench " + g + i)));
        }
        acts.add(Host.button("Cancel", Host.run("back")));
        // Built directly rather than through Host.dialog, so the optional "Done" button running
        // "done" can be given.
        Host.show(new class_11426(new class_11417(class_2561.method_43470("Enchant All"),
                List.of(line("Pick"), item("diamond_sword"), item("bow")), List.of()), acts,
                Optional.of(Host.button("Done", Host.run("done"))), 2));
        assertInstanceOf(DonutEnchantScreen.class, Host.CLIENT.field_1755);
        // Page 1 of 2 holds five rows from y 27, 18 apart: eight books across the first (x 151 to
        // 277) and one at x 151 in each of the next four. The bottom row at y 117 holds the
        // barrier, the body's sword, an arrow and the pane.
        List<String> page = new ArrayList<>(List.of("Choose Enchantments (page 1/2)", "Inventory"));
        for (int c = 0; c < 8; c++) page.add("enchanted_book " + (151 + 18 * c) + ",27");
        for (int r = 1; r < 5; r++) page.add("enchanted_book 151," + (27 + 18 * r));
        page.addAll(List.of("barrier 133,117", "diamond_sword 205,117", "arrow 241,117", "lime_stained_glass_pane 277,117"));
        assertEquals(page, drawn(-1, -1));
        // 249,125 falls inside the arrow cell at 241,117 and turns to page 2. There a back arrow
        // appears at 169, the forward arrow is gone, and one book is left.
        Host.click(249, 125);
        assertEquals(List.of("Choose Enchantments (page 2/2)", "Inventory", "enchanted_book 151,27", "barrier 133,117",
                "arrow 169,117", "diamond_sword 205,117", "lime_stained_glass_pane 277,117"), drawn(-1, -1));
        // The only book on page 2 sends "ench 50". Closing the screen then sends the Cancel
        // command "back", and 285,125 falls in the pane at 277,117, which sends "done".
        Host.clickItem("enchanted_book");
        Host.CLIENT.field_1755.method_25419();
        Host.click(285, 125);
        assertEquals(List.of("ench 50", "back", "done"), Host.network().commands);
        assertEquals("minecraft:block.enchantment_table.use", Host.CLIENT.method_1483().played.get(1).getId().toString());
    }

    @Test
    void eachDialogGoesToTheFirstHandlerThatTakesIt() {
        // Each row gives a title, button specs and the screen class it must open. The buttons can
        // decide between screens for one title, as the two "Donut SMP" rows show.
        Object[][] table = {
            {"Server Settings", new String[] {"Full Profile=p"}, DonutSettingsScreen.class},
            {"Donut SMP", new String[] {"Full Profile=p", "Back=menu"}, DonutStatsScreen.class},
            {"Donut SMP", new String[] {"Stats=stats"}, DonutMenuScreen.class},
            {"Enchant Settings", new String[] {"Sharpness=s"}, DonutEnchantScreen.class},
            {"Review Enchant", new String[] {"Sharpness=s", "Confirm=c"}, DonutReviewScreen.class},
            {"Enchant", new String[] {"Tier 1", "Tier 2", "Back=b"}, DonutChestScreen.class},
        };
        for (Object[] row : table) {
            show((String) row[0], List.of(item("diamond")), (String[]) row[1]);
            // The title is the failure message, naming the row that broke.
            assertSame(row[2], Host.CLIENT.field_1755.getClass(), (String) row[0]);
        }
        // Showing any of these dialogs sends no command by itself.
        assertEquals(List.of(), Host.network().commands);
    }

    @Test
    void enchantGroupsStartAtHeadersKeepLeadingOptionsAndDropEmptyOnes() {
        // Alpha comes before any header, H1 and H3 have no options, and Beta, a blank-labelled
        // option, Gamma and Continue follow H2. Only one book at y 27 and two at y 45 are drawn,
        // with just the barrier in the bottom row, and closing sends "cont".
        show("Enchant", List.of(), "Alpha=a", "H1", "H2", "Beta=b", "  =x", "Gamma=c", "Continue=cont", "H3");
        assertEquals(List.of("Choose Enchantments (page 1/1)", "Inventory", "enchanted_book 151,27",
                "enchanted_book 151,45", "enchanted_book 169,45", "barrier 133,117"), drawn(-1, -1));
        Host.CLIENT.field_1755.method_25419();
        assertEquals(List.of("cont"), Host.network().commands);
    }

    @Test
    @SuppressWarnings("unchecked")
    void statTooltipSplitsLabelAndValueAtTheFirstColon() throws Exception {
        // The method is found by a name fragment and invoked with a null receiver, so it must be
        // static and take the raw line.
        Method split = Arrays.stream(class_11471.class.getDeclaredMethods())
                .filter(m -> m.getName().contains("statTooltip")).findFirst().orElseThrow();
        split.setAccessible(true);
        // Label and value are split at the first colon and trimmed, as "a: b: c" and "Money:  $5 "
        // show. A line with an empty label (": 7") or with no colon stays whole.
        String[][] table = {{"Kills: 42", "Kills|42"}, {"Money:  $5 ", "Money|$5"}, {"a: b: c", "a|b: c"},
                {": 7", ": 7"}, {"Rank 3", "Rank 3"}};
        for (String[] row : table) {
            List<class_2561> lines = (List<class_2561>) split.invoke(null, row[0]);
            assertEquals(row[1], String.join("|", lines.stream().map(class_2561::getString).toList()), row[0]);
        }
    }
}
