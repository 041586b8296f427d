package com.example.donutgui.client.dialog;

import java.util.Locale;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;

/**
 * Drives the order GUI ({@link DonutOrderScreen}) through its two input steps.
 *
 * <ul>
 * <li>{@code QTY} step: edit the count; placing submits the count.</li>
 * <li>{@code PRICE} step: edit the price; placing submits the price and a review is expected next.</li>
 * </ul>
 *
 * One session is active at a time; {@link #abort} ends it and runs the cancel callback.
 */
@Environment(EnvType.CLIENT)
public final class OrderSession {

    /** Which input step the open GUI is at: quantity, or price. */
    @Environment(EnvType.CLIENT)
    public enum Step {
        QTY, PRICE
    }

    /**
     * Only one session exists at a time. A new quantity step replaces it without running the old
     * cancel.
     */
    private static OrderSession active;

    private class_1799 item = class_1799.field_8037;
    private int count = 1;
    private int maxCount = 64; // upper bound for the count
    private Integer price; // chosen price, null = not yet set
    private Integer minPrice; // lower bound for the price at the PRICE step
    private Step step = Step.QTY;
    private IntConsumer submit; // receives the count at QTY, the price at PRICE
    private Runnable cancel;
    private boolean placing; // set once place() has submitted a value
    private boolean awaitingReview; // the price was submitted and a review is expected

    private OrderSession() {
    }

    /**
     * Start a new session at the quantity step and open the GUI.
     *
     * @param maxCount the upper bound for the count box
     */
    public static void onQtyStep(class_1799 item, int defaultCount, int maxCount, IntConsumer submit, Runnable cancel) {
        active = new OrderSession();
        active.item = item;
        // Both values are raised to at least 1, and the count is capped by maxCount.
        active.maxCount = Math.max(1, maxCount);
        active.setCount(defaultCount);
        active.step = Step.QTY;
        active.submit = submit;
        active.cancel = cancel;
        active.open();
    }

    /**
     * Continue (or start) the session at the price step and open the GUI. {@code minPrice} is the lowest price allowed.
     */
    public static void onPriceStep(class_1799 item, int minPrice, int maxPrice, IntConsumer submit, Runnable cancel) {
        // An existing session is kept, so the count, price and placing from the quantity step
        // carry over.
        if (active == null) {
            active = new OrderSession();
        }
        active.item = item;
        active.minPrice = minPrice;
        active.step = Step.PRICE;
        active.submit = submit;
        active.cancel = cancel;
        // A placement is in progress and a valid price is already chosen: submit it right away.
        if (active.placing && !active.awaitingReview && active.price != null && active.price >= minPrice) {
            // Set before submitting, so a repeated price step during the same placement does not
            // submit again. Instead it resets the flags and waits for input.
            active.awaitingReview = true;
            active.open();
            active.submit.accept(active.price);
            return;
        }
        // The player has to place again before any price is submitted.
        active.placing = false;
        active.awaitingReview = false;
        active.open();
    }

    /**
     * Called when the review step arrives. While a placement is in progress this ends the session, reopens the GUI and runs
     * {@code confirm}; otherwise it returns false and does nothing.
     */
    public static boolean onReview(Runnable confirm) {
        // Returns false unless a placement is in progress, so the caller keeps its own handling.
        if (active == null || !active.placing) {
            return false;
        }
        OrderSession done = active;
        // Cleared before confirm runs, so a session started inside confirm is not wiped.
        active = null;
        done.open();
        confirm.run();
        return true;
    }

    private void open() {
        class_310.method_1551().method_1507(new DonutOrderScreen(this));
    }

    // ===== accessors for DonutOrderScreen =====

    public class_1799 item() {
        return item;
    }

    public int count() {
        return count;
    }

    public Integer price() {
        return price;
    }

    public Integer minPrice() {
        return minPrice;
    }

    public Step step() {
        return step;
    }

    public void setCount(int c) {
        // Clamps to 1 to maxCount, e.g. with maxCount 64, 0 becomes 1 and 100 becomes 64.
        this.count = Math.max(1, Math.min(c, maxCount));
    }

    /**
     * Set the chosen price, raised to at least the minimum price (or 1 when none is known).
     */
    public void setPrice(int p) {
        // The floor is read at call time, e.g. with minPrice 50, setPrice(10) stores 50.
        int floor = (minPrice != null) ? minPrice : 1;
        this.price = Math.max(floor, p);
    }

    public boolean canEditCount() {
        return step == Step.QTY;
    }

    /**
     * Fire the submit with the current value. Returns false while no price is set.
     */
    public boolean place() {
        // The price must be set even at the quantity step.
        if (price == null) {
            return false;
        }
        // Set before submitting, so a price step triggered by the submit already sees the
        // placement as in progress.
        placing = true;
        // QTY: submit the count. PRICE: submit the price and expect the review.
        if (step == Step.QTY) {
            awaitingReview = false;
            submit.accept(count);
        } else {
            awaitingReview = true;
            submit.accept(price);
        }
        return true;
    }

    /**
     * End the session and run the captured cancel callback, if any.
     */
    public void abort() {
        Runnable c = this.cancel;
        // Clears the static session even when this instance is not the active one. The cancel was
        // captured first.
        active = null;
        if (c != null) {
            c.run();
        }
    }

    // ===== amount parsing =====

    /**
     * Parse a typed amount with optional k/m/b suffix ("1.5k", "2m", "40000"). Returns the value or -1 if unparseable.
     */
    public static long parseAmount(String s) {
        if (s == null) {
            return -1;
        }
        // Commas, dollar signs and spaces are removed anywhere in the text, e.g. "$1,500" gives
        // 1500 and "2 m" gives "2m".
        String t = s.trim().toLowerCase(Locale.ROOT).replace(",", "").replace("$", "").replace(" ", "");
        if (t.isEmpty()) {
            return -1;
        }
        double mult = 1;
        // Only one suffix is stripped, so "1kk" leaves "1k", which fails to parse and gives -1.
        char last = t.charAt(t.length() - 1);
        if (last == 'k') {
            mult = 1_000;
            t = t.substring(0, t.length() - 1);
        } else if (last == 'm') {
            mult = 1_000_000;
            t = t.substring(0, t.length() - 1);
        } else if (last == 'b') {
            mult = 1_000_000_000;
            t = t.substring(0, t.length() - 1);
        }
        // A bare suffix such as "k" gives -1.
        if (t.isEmpty()) {
            return -1;
        }
        try {
            // For example, "1.5k" gives 1.5 * 1000 = 1500. Math.round rounds half up, and values
            // too large for a long become Long.MAX_VALUE.
            return Math.round(Double.parseDouble(t) * mult);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
