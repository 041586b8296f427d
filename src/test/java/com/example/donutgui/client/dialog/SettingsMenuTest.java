/*
 * Tests how SettingsMenu gathers a settings dialog that lists category headers. The client sends
 * "/settings <category>" for each header in turn and puts every reply's options into one
 * DonutSettingsScreen. The fake server set on Host.network() answers each such command by showing
 * that category's reply, and the assertions right after chain() rely on the whole chain having run
 * by then. Other tests cover where the chain stops, tooltip splitting and colouring, and the grid
 * layout.
 */
package com.example.donutgui.client.dialog;

import static com.example.donutgui.Host.button;
import static com.example.donutgui.Host.render;
import static com.example.donutgui.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.example.donutgui.Host;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.class_11426;
import net.minecraft.class_11519;
import net.minecraft.class_124;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsMenuTest {
    @BeforeEach
    void setUp() {
        Host.reset();
        // SettingsMenu keeps its gathering state across dialogs, as the closing test shows, so it
        // is cancelled along with the Host reset.
        SettingsMenu.cancel();
    }

    /** Headers (a "none" header has no expand action), with opts[""] first and opts[open] after open's header. */
    private static class_11426 reply(List<String> cats, String open, Map<String, List<class_11519>> opts) {
        // Stray options under opts[""] come before every header. A header's button runs "/settings
        // <cat>", except "none", whose null action ends a chain. Only the open category's options
        // follow their header.
        List<class_11519> b = new ArrayList<>(opts.getOrDefault("", List.of()));
        for (String c : cats) {
            b.add(button("[item/paper] " + c, c.equals("none") ? null : run("/settings " + c)));
            if (c.equals(open)) b.addAll(opts.get(c));
        }
        return Host.dialog("Settings", List.of(), List.of(), b);
    }

    /** The server answers "/settings <cat>" with that category's reply; the client is shown the header list. */
    private static void chain(List<String> cats, Map<String, List<class_11519>> opts) {
        // substring(10) drops "/settings " (nine characters and a space) to get the category, and
        // the reply shows that category open.
        Host.network().server = c -> Host.show(reply(cats, c.substring(10), opts));
        // The first dialog has no category open, which starts the chain.
        Host.show(reply(cats, null, opts));
    }

    /** "item@x,y" of each cell drawn. */
    private static TreeSet<String> items() {
        TreeSet<String> out = new TreeSet<>();
        // render(-1, -1) keeps the mouse off the grid, and the TreeSet makes the check ignore draw
        // order.
        for (class_332.Drawn d : render(-1, -1).drawn)
            if (d.kind().equals("item")) out.add(d.text().substring(10) + "@" + d.x() + "," + d.y());
        return out;
    }

    @Test
    void headerListIsExpandedIntoOneToggleMenu() {
        // The three categories hold two, one and two options.
        chain(List.of("Chat", "Teleport", "Scoreboard"), Map.of(
                "Chat", List.of(button("Public Chat: On", run("/toggle chat")), button("Private Messages: Off", null)),
                "Teleport", List.of(button("Teleport Requests: On", null)),
                "Scoreboard", List.of(button("Show Money: On", null), button("Show Kills: Off", null))));
        // Each header is asked for once, in list order, each request following the reply to the
        // one before.
        assertEquals(List.of("/settings Chat", "/settings Teleport", "/settings Scoreboard"), Host.network().commands);
        assertInstanceOf(DonutSettingsScreen.class, Host.CLIENT.field_1755);
        // Chat's options fill the first row from x 133, and Teleport's start the next row at y 45.
        // Scoreboard's go down the right-hand column at x 277.
        assertEquals(new TreeSet<>(List.of("oak_sign@133,27", "birch_sign@151,27", "ender_pearl@133,45",
                "emerald@277,27", "diamond_sword@277,45")), items());
        // 134,28 is inside the cell at 133,27; its tooltip splits "Public Chat: On" into label and
        // state.
        assertEquals(List.of("Public Chat / On"), render(134, 28).drawn.stream()
                .filter(d -> d.kind().equals("tooltip")).map(class_332.Drawn::text).toList());
        // The click sends that option's command, the fourth after the three /settings requests.
        Host.click(134, 28);
        assertEquals("/toggle chat", Host.network().commands.get(3));
    }

    @Test
    void dialogHoldingAnExpandedCategoryIsShownDirectly() {
        // A reply that already has a category open is shown as it is, with no request sent; its
        // one option gives one cell.
        Host.show(reply(List.of("Sounds", "Misc"), "Sounds", Map.of("Sounds", List.of(button("Server Sounds: Off", null)))));
        assertEquals(List.of(), Host.network().commands);
        assertEquals(new TreeSet<>(List.of("note_block@133,27")), items());
    }

    @Test
    void nullExpandEndsTheChainAndStrayOptionsAreIgnored() {
        Map<String, List<class_11519>> opts = Map.of("", List.of(button("Night Vision: On", run("/nv"))),
                "Chat", List.of(button("Public Chat: On", null)), "Teleport", List.of(button("Teleport Requests: On", null)));
        // The "none" header between Chat and Teleport stops the chain after "/settings Chat", so
        // Teleport is never asked for. The stray Night Vision option is not drawn.
        chain(List.of("Chat", "none", "Teleport"), opts);
        assertEquals(List.of("/settings Chat"), Host.network().commands);
        assertEquals(new TreeSet<>(List.of("oak_sign@133,27")), items());
        // With "none" first, no request is sent, the count stays at one, and no cell is drawn.
        chain(List.of("none", "Chat"), opts);
        assertEquals(1, Host.network().commands.size());
        assertEquals(new TreeSet<>(), items());
    }

    @Test
    void closingTheScreenStopsTheAggregation() {
        List<String> cats = List.of("Chat", "Teleport");
        Map<String, List<class_11519>> opts = Map.of("Chat", List.of(button("Public Chat: On", null)));
        // Only the first request goes out: after the screen is closed, the open Chat reply does
        // not lead on to Teleport.
        Host.show(reply(cats, null, opts));
        Host.CLIENT.field_1755.method_25419();
        Host.show(reply(cats, "Chat", opts));
        assertEquals(List.of("/settings Chat"), Host.network().commands);
    }

    @Test
    void tooltipIsColouredByState() throws Exception {
        Method tooltip = SettingsMenu.class.getDeclaredMethod("tooltip", String.class, String.class);
        tooltip.setAccessible(true);
        // Each label is split at its last ": ", so "Mode: PvP: ON" has base "Mode: PvP" and state
        // "ON". ON and "All enabled" get one formatting constant, "off" and "All disabled"
        // another, and anything else, such as "5s", a third.
        Object[][] table = {{"Mode: PvP: ON", class_124.field_1060}, {"Alerts: All enabled", class_124.field_1060},
                {"Chat: off", class_124.field_1061}, {"Alerts: All disabled", class_124.field_1061},
                {"Delay: 5s", class_124.field_1075}};
        for (Object[] row : table) {
            String label = (String) row[0];
            @SuppressWarnings("unchecked")
            List<class_5250> lines = (List<class_5250>) tooltip.invoke(null, label, "Toggles it");
            String base = label.substring(0, label.lastIndexOf(": "));
            assertEquals(List.of(base, label.substring(base.length() + 2), "Toggles it"),
                    lines.stream().map(class_5250::getString).toList(), label);
            // The base and description keep the same formatting whatever the state.
            assertEquals(List.of(List.of(class_124.field_1068), List.of(row[1]), List.of(class_124.field_1063)),
                    lines.stream().map(class_5250::formatting).toList(), label);
        }
        // A label with no ": " gets no state line and loses its "[item/paper] " prefix, and an
        // empty description adds no line.
        @SuppressWarnings("unchecked")
        List<class_5250> plain = (List<class_5250>) tooltip.invoke(null, "[item/paper] Reset", "");
        assertEquals("Reset", plain.get(0).getString());
        assertEquals(1, plain.size());
    }

    @Test
    void scoreboardTakesTheRightColumnAndRowsStopBeforeIt() {
        List<class_11519> nine = new ArrayList<>();
        // Nine options, more than one row can hold here.
        for (int i = 0; i < 9; i++) nine.add(button("Option " + i, null));
        chain(List.of("Chat"), Map.of("Chat", nine));
        TreeSet<String> expected = new TreeSet<>();
        // Alone, Chat fills x 133 to 259 on one row with eight of its nine options, leaving x 277
        // free.
        for (int i = 0; i < 8; i++) expected.add("lever@" + (133 + 18 * i) + ",27");
        assertEquals(expected, items());
        // An upper-case "SCOREBOARD" still takes the right column, six cells from y 27 to 117, and
        // Chat's row is drawn as before.
        chain(List.of("SCOREBOARD", "Chat"), Map.of("SCOREBOARD", nine, "Chat", nine));
        for (int i = 0; i < 6; i++) expected.add("lever@277," + (27 + 18 * i));
        assertEquals(expected, items());
    }
}
