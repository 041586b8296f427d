/*
 * Shows a summary of an order built elsewhere and sends each cell's click to a callback supplied
 * by the caller. The layout is rebuilt on every frame and every click. Cells for changing the
 * amount or the price exist only when their callbacks are non-null, while the cancel and confirm
 * cells are always present and null-check their callbacks when run. The item cell's tooltip joins
 * the item's own lines with the caller's info lines, and clicking that cell runs changeItem.
 * Closing runs the cancel callback when one is given.
 */
package com.example.donutgui.client.dialog;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * The order-summary screen, drawn above the player's inventory. The item slot
 * shows the chosen item's tooltip followed by the extra info lines; the other
 * slots confirm, cancel, or change the amount or price. All actions are
 * callbacks supplied by the caller.
 */
@Environment(EnvType.CLIENT)
public class DonutReviewScreen extends class_437 {

	private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
	private static final int COLS = 9;
	private static final int ROWS = 3;
	/**
	 * This is the same 27-cell grid and 176 by 167 frame as the order screen; the named slots are
	 * indices 11, 13, 15, 19 and 25.
	 */
	private static final int SLOTS = COLS * ROWS;
	private static final int BG_W = 176;
	private static final int BG_H = 167;
	private static final int SLOT = 18;

	private static final int ITEM_SLOT = 1 * COLS + 2;  // item (hover for tooltip)
	private static final int AMOUNT_SLOT = 1 * COLS + 4; // Change Amount
	private static final int PRICE_SLOT = 1 * COLS + 6;  // Change Price
	private static final int CANCEL_SLOT = 2 * COLS + 1; // Cancel, row 2 col 1
	private static final int CONFIRM_SLOT = 2 * COLS + 7; // Create Order, row 2 col 7

	@Environment(EnvType.CLIENT)
	private record Cell(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

	private final class_1799 item;
	/**
	 * Appended after the item's own tooltip on every layout; it must be non-null, since addAll on
	 * a null list throws.
	 */
	private final List<class_2561> info;
	private final Runnable confirm;
	private final Runnable cancel;
	private final Runnable changeAmount;
	private final Runnable changePrice;
	/**
	 * May be null, which leaves the item cell with no action, so it only shows its tooltip.
	 */
	private final Runnable changeItem;
	private int left;
	private int top;

	public DonutReviewScreen(class_1799 item, List<class_2561> info, Runnable confirm, Runnable cancel, Runnable changeAmount, Runnable changePrice, Runnable changeItem) {
		super(class_2561.method_43470("Review Order"));
		this.item = item;
		this.info = info;
		this.confirm = confirm;
		this.cancel = cancel;
		this.changeAmount = changeAmount;
		this.changePrice = changePrice;
		this.changeItem = changeItem;
	}

	@Override
	protected void method_25426() {
		this.left = (this.field_22789 - BG_W) / 2;
		this.top = (this.field_22790 - BG_H) / 2;
	}

	private Cell[] layout() {
		Cell[] cells = new Cell[SLOTS];
		// A new list is built each time, so appending info never alters the list returned for the
		// item's tooltip.
		List<class_2561> itemTip = new ArrayList<>(class_437.method_25408(this.field_22787, item));
		itemTip.addAll(info);
		cells[ITEM_SLOT] = new Cell(item.method_7972(), itemTip, changeItem);
		// A null callback leaves its cell empty: nothing is drawn there and clicks pass to the
		// base handler.
		if (changeAmount != null)
			cells[AMOUNT_SLOT] = new Cell(new class_1799(class_1802.field_8106),
					List.of(class_2561.method_43470("Change Amount").method_27692(class_124.field_1068)), changeAmount);
		if (changePrice != null)
			cells[PRICE_SLOT] = new Cell(new class_1799(class_1802.field_8687),
					List.of(class_2561.method_43470("Change Price").method_27692(class_124.field_1068)), changePrice);
		// Cancel and confirm go through the wrapper methods, so these cells always have an action
		// and always play the click sound, even when the callback is null.
		cells[CANCEL_SLOT] = new Cell(new class_1799(class_1802.field_8077),
				List.of(class_2561.method_43470("Cancel").method_27692(class_124.field_1061)), this::cancel);
		cells[CONFIRM_SLOT] = new Cell(new class_1799(class_1802.field_8581),
				List.of(class_2561.method_43470("Create Order").method_27692(class_124.field_1060)), this::confirm);
		return cells;
	}

	private void confirm() {
		if (confirm != null) confirm.run();
	}

	private void cancel() {
		if (cancel != null) cancel.run();
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
		super.method_25394(g, mouseX, mouseY, delta);
		int bodyHeight = 17 + ROWS * SLOT; // title bar + chest slots, inventory starts here
		// Height 71 from the top of the texture, then 96 pixels from v = 126, for a total that
		// matches the 167 in BG_H.
		g.method_25290(class_10799.field_56883, TEXTURE, this.left, this.top, 0.0F, 0.0F, BG_W, bodyHeight, 256, 256);
		g.method_25290(class_10799.field_56883, TEXTURE, this.left, this.top + bodyHeight, 0.0F, 126.0F, BG_W, 96, 256, 256);
		g.method_51439(this.field_22793, this.field_22785, this.left + 8, this.top + 6, 0xFF404040, false);
		g.method_51439(this.field_22793, class_2561.method_43470("Inventory"), this.left + 8, this.top + bodyHeight + 2, 0xFF404040, false);

		Cell[] cells = layout();
		for (int i = 0; i < SLOTS; i++) {
			if (cells[i] != null) g.method_51427(cells[i].icon(), slotX(i), slotY(i));
		}
		drawInventory(g, bodyHeight);

		int hovered = slotAt(mouseX, mouseY);
		if (hovered >= 0 && cells[hovered] != null && !cells[hovered].tooltip().isEmpty()) {
			g.method_51434(this.field_22793, cells[hovered].tooltip(), mouseX, mouseY);
		}
	}

	/** Renders the real player inventory (main + hotbar) under the chest slots. */
	private void drawInventory(class_332 g, int bodyHeight) {
		if (this.field_22787 == null || this.field_22787.field_1724 == null) return;
		class_1661 inv = this.field_22787.field_1724.method_31548();
		int invTop = this.top + bodyHeight + 13; // container inventory offset below the label
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < COLS; col++) {
				// Indices 9 to 35 are the three main rows and 0 to 8 the hotbar, drawn 4 pixels
				// below them; empty stacks are skipped.
				class_1799 s = inv.method_5438(9 + row * COLS + col);
				if (!s.method_7960()) g.method_51427(s, this.left + 8 + col * SLOT, invTop + row * SLOT);
			}
		}
		int hotbarY = invTop + 3 * SLOT + 4;
		for (int col = 0; col < COLS; col++) {
			class_1799 s = inv.method_5438(col);
			if (!s.method_7960()) g.method_51427(s, this.left + 8 + col * SLOT, hotbarY);
		}
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.method_74245() == 0) {
			// Coordinates are truncated to int to match slotAt's integer grid.
			int slot = slotAt((int) click.comp_4798(), (int) click.comp_4799());
			if (slot >= 0) {
				Cell[] cells = layout();
				if (cells[slot] != null && cells[slot].onClick() != null) {
					// The sound is played here for every cell that has an action, before that
					// action runs.
					playClick();
					cells[slot].onClick().run();
					return true;
				}
			}
		}
		return super.method_25402(click, doubled);
	}

	private void playClick() {
		if (this.field_22787 != null) {
			this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
		}
	}

	private int slotX(int i) { return this.left + 8 + (i % COLS) * SLOT; }

	private int slotY(int i) { return this.top + 18 + (i / COLS) * SLOT; }

	private int slotAt(int mx, int my) {
		for (int i = 0; i < SLOTS; i++) {
			int sx = slotX(i);
			int sy = slotY(i);
			// Returns the first cell whose 16x16 box holds the point; points in the 2-pixel gaps
			// or outside the grid give -1.
			if (mx >= sx && mx < sx + 16 && my >= sy && my < sy + 16) return i;
		}
		return -1;
	}

	@Override
	public void method_25419() {
		// With a cancel callback the base close is skipped, so that callback alone decides what
		// closing does; without one, the base close runs.
		if (cancel != null) cancel.run();
		else super.method_25419();
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
