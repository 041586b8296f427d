/*
 * Tests the buy-order flow built on dialog chests: an amount step, a price step whose minimum is
 * read from its message, and a review step with confirm, cancel and change buttons. setUp makes
 * the scripted server answer the amount command with the price step and any price command with the
 * review, so one placement can run the whole chain while an OrderSession is active. edit, tip and
 * placeAmount drive the chest and its sign prompt through Host. OrderSession's parsing and
 * clamping rules are checked against tables of inputs and expected values.
 */
package com.example.donutgui.client.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donutgui.Host;
import com.example.donutgui.client.mixin.AbstractSignEditScreenAccessor;

import java.util.List;
import java.util.Optional;

import net.minecraft.BooleanInputControl;
import net.minecraft.class_11424;
import net.minecraft.class_11426;
import net.minecraft.class_11434;
import net.minecraft.class_11435;
import net.minecraft.class_11444;
import net.minecraft.class_11447;
import net.minecraft.class_11451;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OrderStepsTest {
    /**
     * The id of the cell that places the current order step.
     */
    private static final String PLACE = "lime_stained_glass_pane";

    @BeforeEach
    void setUp() {
        Host.reset();
        // The scripted server: only the exact command for amount 64 shows the price step with a
        // $2k minimum, and any price command shows the review.
        Host.network().server = c -> {
            if (c.equals("/order amount 64")) Host.show(order("price", "", "Minimum: $2k"));
            if (c.startsWith("/order price ")) Host.show(review());
        };
    }

    /** An order step: item, message, one text input keyed {@code key} and its submit button. */
    static class_11426 order(String key, String initial, String message) {
        return Host.dialog("Buy Order", List.of(new class_11434(Host.stack("diamond"), Optional.empty()),
                new class_11435(class_2561.method_43470(message))),
                List.of(new class_11424(key, new class_11444(class_2561.method_43470(key), initial))),
                List.of(Host.button("Submit", new class_11447(new class_11451("/order " + key + " $(" + key + ")")))));
    }

    static class_11426 review() {
        return Host.dialog("Order Review", List.of(new class_11434(Host.stack("diamond"), Optional.empty()),
                new class_11435(class_2561.method_43470("Total: $3000"))), List.of(),
                List.of(Host.button("Confirm", Host.run("/order confirm")), Host.button("Cancel", Host.run("/order cancel")),
                        Host.button("Change Amount", Host.run("/order change amount")),
                        Host.button("Change Price", Host.run("/order change price"))));
    }

    /** Clicks the cell, types the text into the sign prompt and submits it. */
    static void edit(String cell, String text) {
        Host.clickItem(cell);
        ((AbstractSignEditScreenAccessor) assertInstanceOf(DonutSignEditScreen.class, Host.CLIENT.field_1755))
                .getMessages()[0] = text;
        Host.click(290, 210); // the prompt's Submit button
    }

    static String tip(String cell) {
        class_332.Drawn d = Host.drawn(cell);
        // Renders again with the pointer inside the cell so its hover tooltip is drawn, and
        // returns the first tooltip's text; throws if there is none.
        return Host.render(d.x() + 8, d.y() + 8).drawn.stream().filter(t -> t.kind().equals("tooltip")).findFirst().orElseThrow().text();
    }

    static void placeAmount(String price) {
        // Sets the price on the amount step before placing it, so the later steps can act on that
        // price.
        Host.show(order("amount", "64", "Buy"));
        edit("emerald", price);
        Host.clickItem(PLACE);
    }

    @Test
    void amountStepPlacesTheCountOnceAPriceIsSet() {
        Host.show(order("amount", "64", "Buy"));
        // The chest cell's stack count shows the input's initial amount.
        assertEquals(64, Host.drawn("chest").count());
        Host.clickItem(PLACE);
        // Placing with no price set sends nothing and shows an overlay message instead.
        assertEquals(List.of(), Host.network().commands);
        assertTrue(Host.CLIENT.field_1724.messages.get(0).overlay());
        edit("emerald", "1.5k");
        // 1.5k is read as $1500.
        assertTrue(tip("emerald").startsWith("Price per item: $1500 /"));
        Host.clickItem(PLACE);
        assertEquals(List.of("/order amount 64"), Host.network().commands);
    }

    @Test
    void anOrderStepWithAnotherInputStaysNativeAndSendsEveryValue() {
        class_11426 step = order("amount", "64", "Buy");
        Host.show(Host.dialog("Buy Order", step.comp_4305().comp_4304(), List.of(step.comp_4305().comp_4394().get(0),
                new class_11424("anon", new BooleanInputControl(class_2561.method_43470("Anonymous"), true))),
                List.of(Host.button("Submit", new class_11447(new class_11451("/order amount $(amount) $(anon)"))))));
        Host.click(200, 85); // Submit
        assertEquals(List.of("/order amount 64 true"), Host.network().commands);
    }

    @Test
    void priceStepSendsAPlacedValidPriceAtOnceElsePlaceSendsItRaisedToTheFloor() {
        placeAmount("3k");
        // 3000 meets the $2000 floor, so the price step sends it at once and the review confirms
        // itself.
        assertEquals(List.of("/order amount 64", "/order price 3000", "/order confirm"), Host.network().commands);
        Host.network().commands.clear();
        placeAmount("1.5k");
        // 1500 is under the floor, so the price step waits instead of sending.
        assertEquals(List.of("/order amount 64"), Host.network().commands);
        edit("emerald", "1k");
        Host.clickItem(PLACE);
        // Placing now sends the price raised to the 2000 floor, although 1k was typed.
        assertEquals(List.of("/order amount 64", "/order price 2000", "/order confirm"), Host.network().commands);
    }

    @Test
    void reviewConfirmsItselfWhilePlacingElseItsPanelFiresTheButtons() {
        placeAmount("3k");
        assertEquals("/order confirm", Host.network().commands.get(2));
        // After confirming itself, the review does not stay open.
        assertFalse(Host.CLIENT.field_1755 instanceof DonutReviewScreen);
        Host.network().commands.clear();
        Host.show(review());
        // The item cell's tooltip ends with the review's body text.
        assertTrue(tip("diamond").endsWith("/ Total: $3000"), tip("diamond"));
        // The lime pane fires Confirm, the barrier Cancel, the chest Change Amount and the emerald
        // Change Price; closing the screen then sends cancel.
        for (String cell : new String[] {PLACE, "barrier", "chest", "emerald"}) Host.clickItem(cell);
        Host.CLIENT.field_1755.method_25419();
        assertEquals(List.of("/order confirm", "/order cancel", "/order change amount", "/order change price", "/order cancel"),
                Host.network().commands);
    }

    @Test
    void cancelAndEscAbortTheSessionAndCloseTheDialog() {
        // A silent server, so no price step ever follows a placement here.
        Host.network().server = c -> {};
        for (Runnable quit : new Runnable[] {() -> Host.clickItem("barrier"), () -> Host.CLIENT.field_1755.method_25419()}) {
            Host.show(order("amount", "64", "Buy"));
            class_437 parent = Host.CLIENT.field_1755;
            placeAmount("3k");
            quit.run();
            // Both ways of quitting return to the screen captured when the amount step appeared.
            assertSame(parent, Host.CLIENT.field_1755);
            Host.show(review());
            // The review opens as its own screen instead of confirming itself, which shows that
            // quitting ended the session.
            assertInstanceOf(DonutReviewScreen.class, Host.CLIENT.field_1755);
        }
    }

    @Test
    void parseAmountReadsSuffixesCommasDollarsAndSpaces() {
        String[] in = {"1.5k", "2m", "3b", "$1,500", " 2 M ", "40000", "0.0005k", "k", "", null, "1kk", "abc", "1.2.3"};
        // The suffixes k, m and b multiply by a thousand, a million and a billion, and $, commas
        // and spaces are ignored; 0.0005k gives 1. A bare suffix, empty text, null, a doubled
        // suffix, letters or two dots give -1.
        long[] out = {1500, 2_000_000, 3_000_000_000L, 1500, 2_000_000, 40000, 1, -1, -1, -1, -1, -1, -1};
        for (int i = 0; i < in.length; i++) assertEquals(out[i], OrderSession.parseAmount(in[i]), in[i]);
    }

    @Test
    void theMinimumMessageSetsTheFloor() {
        String[] in = {"Minimum: $1.5k", "minimum 2,500", "Minimum: 2 m", "Minimum: 3b", "Minimum: none", "Minimum: 1.2.3", "Minimum: $0"};
        // 3b is beyond int range and caps at Integer.MAX_VALUE; an unreadable or zero minimum
        // becomes 1.
        int[] out = {1500, 2500, 2_000_000, Integer.MAX_VALUE, 1, 1, 1};
        for (int i = 0; i < in.length; i++) {
            Host.show(order("price", "", in[i]));
            assertTrue(tip("emerald").contains("/ Minimum: $" + out[i] + " /"), in[i]);
        }
    }

    @Test
    void theCountIsPrefilledFromTheInputsDigitsAndCapped() {
        String[] in = {"64", "1,200", "-5", "x", "", "0", "250000", "3000000000", "99999999999999999999"};
        // Only digits are kept, so -5 gives 5 and 1,200 gives 1200; no digits or 0 give 1, and
        // values above 99999 cap at 99999. The 20-digit value gives 1 instead.
        int[] out = {64, 1200, 5, 1, 1, 1, 99999, 99999, 1};
        for (int i = 0; i < in.length; i++) {
            Host.show(order("amount", in[i], "Buy"));
            assertEquals(out[i], Host.drawn("chest").count(), in[i]);
        }
    }

    @Test
    void promptedCountAndPriceAreClamped() {
        Host.show(order("amount", "64", "Buy"));
        edit("chest", "200k");
        // 200k is capped at 99999.
        assertEquals(99999, Host.drawn("chest").count());
        edit("chest", "0");
        // 0 is rejected, so the count stays at 99999.
        assertEquals(99999, Host.drawn("chest").count());
        Host.show(order("price", "", "Minimum: $2k"));
        // A price below the $2000 floor is raised to it, 5k is taken as is, and 0 leaves the
        // earlier 5000.
        for (String[] c : new String[][] {{"1k", "2000"}, {"5k", "5000"}, {"0", "5000"}}) {
            edit("emerald", c[0]);
            assertTrue(tip("emerald").startsWith("Price per item: $" + c[1] + " /"), c[0]);
        }
    }

    @Test
    void reviewConfirmsItselfOnlyWhilePlacing() {
        int[] runs = {0};
        Runnable confirm = () -> runs[0]++;
        Host.network().server = c -> {};
        Host.show(order("amount", "64", "Buy"));
        // There is no session before placing, so onReview returns false and does not run confirm.
        assertFalse(OrderSession.onReview(confirm));
        edit("emerald", "3k");
        Host.clickItem(PLACE);
        // While placing, the review confirms once; the next call returns false, so the session
        // ends after a single confirm.
        assertTrue(OrderSession.onReview(confirm));
        assertFalse(OrderSession.onReview(confirm));
        assertEquals(1, runs[0]);
    }
}
