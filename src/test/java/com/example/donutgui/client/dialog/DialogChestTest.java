/*
 * Tests how server dialogs are shown. A list-style dialog opens as a DonutChestScreen whose cells
 * fire their actions, and a lone search input is edited through a DonutSignEditScreen whose first
 * line fills the $(query) template. A dialog with another input stays the native dialog screen,
 * and native dialogs get a column count fitted to the screen width. Each case shows dialogs with
 * Host.show and reads back the commands the network handler recorded. lines() and columns() assert
 * the screen type before reading it, so a wrong screen fails there.
 */
package com.example.donutgui.client.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.donutgui.Host;
import com.example.donutgui.client.DonutGuiConfig;
import com.example.donutgui.client.mixin.AbstractSignEditScreenAccessor;

import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.BooleanInputControl;
import net.minecraft.GridWidget;
import net.minecraft.class_11416;
import net.minecraft.class_11417;
import net.minecraft.class_11424;
import net.minecraft.class_11426;
import net.minecraft.class_11444;
import net.minecraft.class_11447;
import net.minecraft.class_11451;
import net.minecraft.class_11478;
import net.minecraft.class_11519;
import net.minecraft.class_2561;
import net.minecraft.class_3944;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DialogChestTest {
    @BeforeEach
    void reset() {
        Host.reset();
        // Column fitting is switched on before each test because one test turns it off on the
        // shared config.
        DonutGuiConfig.get().fitDialogColumns = true;
    }

    @Test
    void aBrowserDialogOpensAsAChestWhoseCellsRunTheirActionsAndWhichClosesThroughTheDialog() {
        // A container screen is opened first so the test can check that closing the chest returns
        // to it.
        Host.network().method_17587(new class_3944(1, 3, class_2561.method_43470("World")));
        class_437 world = Host.CLIENT.field_1755;
        Host.show(Host.dialog("Shop", List.of(), List.of(), List.of(
                Host.button("[item/diamond] Buy", Host.run("/buy diamond")), Host.button("Emerald", Host.run("/buy emerald")))));
        assertInstanceOf(DonutChestScreen.class, Host.CLIENT.field_1755);
        Host.clickItem("emerald");
        assertEquals(List.of("/buy emerald"), Host.network().commands);
        // Closing the chest goes back through the dialog to the screen that was open before it.
        Host.CLIENT.field_1755.method_25419();
        assertSame(world, Host.CLIENT.field_1755);
    }

    @Test
    void theSearchControlOpensASignPromptWhoseTextFillsTheSubmitTemplate() {
        class_11424 query = new class_11424("query", new class_11444(class_2561.method_43470("Item name"), "dia"));
        Host.show(Host.dialog("Auction", List.of(), List.of(query), List.of(Host.button("Stone", Host.run("/ah stone")),
                Host.button("Search", new class_11447(new class_11451("/ah search $(query)"))))));
        class_437 chest = Host.CLIENT.field_1755;
        Host.clickItem("oak_sign");
        assertEquals(List.of("dia", "Item name"), List.of(lines()[0], lines()[2]));
        Host.click(60, 205); // Cancel
        assertSame(chest, Host.CLIENT.field_1755);
        Host.clickItem("oak_sign");
        // Writing into the array returned by getMessages acts as typing, because the prompt
        // submits that array.
        lines()[0] = "diamond";
        Host.click(220, 205); // Submit
        assertEquals(List.of("/ah search diamond"), Host.network().commands);

        Host.show(Host.dialog("Rename", List.of(), List.of(query), List.of()));
        // A dialog with the query input and no actions opens the prompt directly, prefilled with
        // the initial text.
        assertEquals("dia", lines()[0]);

        Host.show(Host.dialog("Find", List.of(), List.of(query), List.of(Host.button("Golden Apple", Host.run("/ah apple")),
                Host.button("Go back", Host.run("/menu")), Host.button("Search", new class_11447(new class_11451("/ah search $(query)"))))));
        Host.clickItem("oak_sign");
        Host.click(220, 205); // Submit
        // Extra actions besides the search still give the chest and prompt; submitting without
        // typing sends the initial value dia.
        assertEquals(List.of("/ah search diamond", "/ah search dia"), Host.network().commands);
    }

    @Test
    void aSearchDialogWithAnotherInputStaysNativeAndSendsEveryValue() {
        class_11424 query = new class_11424("query", new class_11444(class_2561.method_43470("Item name"), "dia"));
        // Runs once with a boolean input and once with a second text input; either extra input
        // keeps the native screen.
        for (class_11424 other : List.of(new class_11424("pvp", new BooleanInputControl(class_2561.method_43470("PvP"), true)),
                new class_11424("pvp", new class_11444(class_2561.method_43470("PvP"), "true")))) {
            Host.network().commands.clear();
            Host.show(Host.dialog("Auction", List.of(), List.of(query, other), List.of(Host.button("Stone", Host.run("/ah stone")),
                    Host.button("Search", new class_11447(new class_11451("/ah search $(query) $(pvp)"))))));
            assertInstanceOf(class_11478.class, Host.CLIENT.field_1755);
            Host.click(220, 85); // Search
            // The native screen fills every $(key), so both the boolean and the text give true.
            assertEquals(List.of("/ah search dia true"), Host.network().commands);
        }
    }

    @Test
    void aNativeDialogGetsOnlyAsManyColumnsAsFitTheScreenWhileFittingIsOn() {
        assertEquals(3, columns()); // widest 100: (427 - 24 + 2) / 102 = 3 of the 5 asked
        DonutGuiConfig.get().fitDialogColumns = false;
        assertEquals(5, columns());
    }

    private static String[] lines() {
        return ((AbstractSignEditScreenAccessor) assertInstanceOf(DonutSignEditScreen.class, Host.CLIENT.field_1755)).getMessages();
    }

    private static int columns() {
        class_11424 pvp = new class_11424("pvp", new BooleanInputControl(class_2561.method_43470("PvP"), false));
        List<class_11519> buttons = IntStream.of(40, 100, 60, 100).mapToObj(w -> new class_11519(
                new class_11416(class_2561.method_43470("b"), Optional.empty(), w), Optional.empty())).toList();
        Host.show(new class_11426(new class_11417(class_2561.method_43470("Options"), List.of(), List.of(pvp)), buttons, Optional.empty(), 5));
        // Child 1 of the native screen's layout is read as the button grid.
        return ((GridWidget) assertInstanceOf(class_11478.class, Host.CLIENT.field_1755).layout().children.get(1)).columns();
    }
}
