/*
 * Builds the create-order form from an OrderSession and lets the player edit it. A fresh cell
 * array is laid out from the session on every frame and every click. After the sign editor writes
 * a new quantity or price and reopens this screen, the tooltips and the quantity icon therefore
 * show the new values. The edit cells hand off to DonutSignEditScreen through promptNumber; the
 * cancel cell and closing call session.abort(), and the place cell calls session.place(). The
 * player's inventory is drawn below for display only.
 */
package com.example.donutgui.client.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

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
 * The create-order screen, drawn above the player's inventory. It shows the
 * chosen item, the quantity and price per item (both edited via the sign
 * editor), and cancel / place buttons.
 */
@Environment(EnvType.CLIENT)
public class DonutOrderScreen extends class_437 {

	private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
	private static final int COLS = 9;
	private static final int ROWS = 3;
	/**
	 * There are 27 cells in three rows of nine, and the named slots below are indices into this
	 * grid; for example, PRICE_SLOT = 9 + 6 = 15.
	 */
	private static final int SLOTS = COLS * ROWS;
	private static final int BG_W = 176;
	/**
	 * Equals 71 + 96: the body height plus the lower section drawn in render.
	 */
	private static final int BG_H = 167;
	private static final int SLOT = 18;

	private static final int ITEM_SLOT = 1 * COLS + 2;   // row 1, col 2
	private static final int COUNT_SLOT = 1 * COLS + 4;  // row 1, col 4
	private static final int PRICE_SLOT = 1 * COLS + 6;  // row 1, col 6
	private static final int CANCEL_SLOT = 2 * COLS + 1; // row 2, col 1
	private static final int PLACE_SLOT  = 2 * COLS + 7; // row 2, col 7

	@Environment(EnvType.CLIENT)
	private record Cell(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

	private final OrderSession session;
	private int left;
	private int top;

	public DonutOrderScreen(OrderSession session) {
		super(class_2561.method_43470("Create Order"));
		this.session = session;
	}

	@Override
	protected void method_25426() {
		this.left = (this.field_22789 - BG_W) / 2;
		this.top = (this.field_22790 - BG_H) / 2;
	}

	private Cell[] layout() {
		Cell[] cells = new Cell[SLOTS];
		class_1799 item = session.item().method_7972();
		// The item cell has a null action, so a click on it falls through to the base handler.
		cells[ITEM_SLOT] = new Cell(item, class_437.method_25408(this.field_22787, item), null);

		class_1799 chest = new class_1799(class_1802.field_8106);
		// The stack size is floored at 1, so a count of 0 or below still shows an icon while the
		// tooltip reports the real count.
		chest.method_7939(Math.max(1, session.count()));
		List<class_2561> countTip = new ArrayList<>();
		countTip.add(class_2561.method_43470("Quantity: " + session.count()).method_27692(class_124.field_1068));
		if (session.canEditCount()) countTip.add(class_2561.method_43470("Click to change").method_27692(class_124.field_1080));
		else countTip.add(class_2561.method_43470("Locked (price step)").method_27692(class_124.field_1063));
		// When the count cannot be edited the cell has no action, so it still shows its tooltip
		// but ignores clicks.
		cells[COUNT_SLOT] = new Cell(chest, countTip, session.canEditCount() ? this::editCount : null);

		List<class_2561> priceTip = new ArrayList<>();
		priceTip.add(class_2561.method_43470(session.price() == null ? "Price per item: not set"
				: "Price per item: $" + session.price()).method_27692(class_124.field_1068));
		if (session.minPrice() != null)
			priceTip.add(class_2561.method_43470("Minimum: $" + session.minPrice()).method_27692(class_124.field_1080));
		priceTip.add(class_2561.method_43470("Click to change").method_27692(class_124.field_1080));
		cells[PRICE_SLOT] = new Cell(new class_1799(class_1802.field_8687), priceTip, this::editPrice);

		// Cancel calls session.abort() directly, so unlike the edit and place actions it plays no
		// click sound.
		cells[CANCEL_SLOT] = new Cell(new class_1799(class_1802.field_8077),
				List.of(class_2561.method_43470("Cancel").method_27692(class_124.field_1061)), session::abort);

		List<class_2561> placeTip = new ArrayList<>();
		placeTip.add(class_2561.method_43470("Place Order").method_27692(class_124.field_1060));
		if (session.price() == null) placeTip.add(class_2561.method_43470("Set a price first").method_27692(class_124.field_1080));
		// The place cell is clickable even without a price; session.place() decides whether the
		// order goes through.
		cells[PLACE_SLOT] = new Cell(new class_1799(class_1802.field_8581), placeTip, this::place);
		return cells;
	}

	private void editCount() {
		playClick();
		// The lambda writes through the session, and the editor's callback reopens this screen,
		// which lays out the new value.
		promptNumber("Quantity", session.count(), v -> session.setCount(v));
	}

	private void editPrice() {
		playClick();
		// The seed falls back from the current price, to the minimum, to 1: with no price and a
		// minimum of 250, the editor opens showing 250.
		int initial = session.price() != null ? session.price().intValue()
				: session.minPrice() != null ? session.minPrice().intValue() : 1;
		promptNumber("Price per item", initial, v -> session.setPrice(v));
	}

	/** Opens a sign editor seeded with {@code initial}; a positive entry is applied, then this screen reopens. */
	private void promptNumber(String label, int initial, IntConsumer apply) {
		// Without a client no editor can be opened, so the edit is skipped without notice.
		if (this.field_22787 == null) return;
		DonutSignEditScreen sign = DonutSignEditScreen.create(String.valueOf(initial), class_2561.method_43470(label),
				class_2561.method_43470("Set").method_27692(class_124.field_1060),
				class_2561.method_43470("Cancel").method_27692(class_124.field_1061),
				query -> {
					// Entries that parse to 0 or less leave the session unchanged; large values
					// are clamped, so 3000000000 becomes 2147483647 before the cast.
					long v = OrderSession.parseAmount(query);
					if (v > 0) apply.accept((int) Math.min(Integer.MAX_VALUE, v));
					// Both the confirm and cancel paths reopen this same instance, so the session
					// and its edits carry over.
					this.field_22787.method_1507(this);
				}, () -> this.field_22787.method_1507(this));
		this.field_22787.method_1507(sign);
	}

	private void place() {
		playClick();
		// Only a false result from session.place() produces the message, and only when a local
		// player exists to receive it.
		if (!session.place() && this.field_22787 != null && this.field_22787.field_1724 != null) {
			this.field_22787.field_1724.method_7353(
					class_2561.method_43470("[DonutGUI] Set a price before placing the order.").method_27692(class_124.field_1061), true);
		}
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
		super.method_25394(g, mouseX, mouseY, delta);
		int bodyHeight = 17 + ROWS * SLOT; // title bar + chest slots, inventory starts here
		// The upper part is cut from the top of the texture at height 71; the second call draws 96
		// pixels from v = 126 below it, giving the full 167-pixel frame.
		g.method_25290(class_10799.field_56883, TEXTURE, this.left, this.top, 0.0F, 0.0F, BG_W, bodyHeight, 256, 256);
		g.method_25290(class_10799.field_56883, TEXTURE, this.left, this.top + bodyHeight, 0.0F, 126.0F, BG_W, 96, 256, 256);
		g.method_51439(this.field_22793, this.field_22785, this.left + 8, this.top + 6, 0xFF404040, false);
		// The inventory label sits 2 pixels into the lower section, at top + 73.
		g.method_51439(this.field_22793, class_2561.method_43470("Inventory"), this.left + 8, this.top + bodyHeight + 2, 0xFF404040, false);

		// The layout is rebuilt on every frame so the cells always reflect the session's current
		// state.
		Cell[] cells = layout();
		for (int i = 0; i < SLOTS; i++) {
			if (cells[i] != null) g.method_51427(cells[i].icon(), slotX(i), slotY(i));
		}
		drawInventory(g, bodyHeight);

		// Hover uses slotAt, the same hit test as clicks; empty cells give no tooltip.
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
				// Main inventory indices 9 to 35 fill the three rows in order; with invTop at top
				// + 84, the rows sit at top + 84, 102 and 120, and empty stacks are skipped.
				class_1799 s = inv.method_5438(9 + row * COLS + col);
				if (!s.method_7960()) g.method_51427(s, this.left + 8 + col * SLOT, invTop + row * SLOT);
			}
		}
		// The hotbar, indices 0 to 8, sits 4 pixels below the last row: 84 + 54 + 4 = top + 142.
		int hotbarY = invTop + 3 * SLOT + 4;
		for (int col = 0; col < COLS; col++) {
			class_1799 s = inv.method_5438(col);
			if (!s.method_7960()) g.method_51427(s, this.left + 8 + col * SLOT, hotbarY);
		}
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		if (click.method_74245() == 0) {
			// Click coordinates are truncated to whole pixels before hit-testing.
			int slot = slotAt((int) click.comp_4798(), (int) click.comp_4799());
			if (slot >= 0) {
				// A fresh layout means a click obeys the session's current state; for example, a
				// locked count cell has no action.
				Cell[] cells = layout();
				if (cells[slot] != null && cells[slot].onClick() != null) {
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

	/**
	 * Maps a cell index to pixels: index 25 is row 2, column 7, at left + 134, top + 54.
	 */
	private int slotX(int i) { return this.left + 8 + (i % COLS) * SLOT; }

	private int slotY(int i) { return this.top + 18 + (i / COLS) * SLOT; }

	/**
	 * Scans all 27 cells in order and returns the first whose 16x16 box contains the point, or -1;
	 * the 2-pixel gaps between cells match nothing.
	 */
	private int slotAt(int mx, int my) {
		for (int i = 0; i < SLOTS; i++) {
			int sx = slotX(i);
			int sy = slotY(i);
			if (mx >= sx && mx < sx + 16 && my >= sy && my < sy + 16) return i;
		}
		return -1;
	}

	/**
	 * The base close is not called, so this override does nothing beyond session.abort().
	 */
	@Override
	public void method_25419() {
		// Closing the screen (esc) aborts the order session.
		session.abort();
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
