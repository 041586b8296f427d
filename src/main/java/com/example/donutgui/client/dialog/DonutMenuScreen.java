/*
 * Shows a chest-textured grid of options supplied by the caller, and runs an option's action when
 * it is left-clicked. Init centers the frame from the screen size and the grid height. Render and
 * the click handler both map each option index to a cell through colOf, slotX and slotY, so what
 * is drawn and what is hit always agree. Icons, tooltips and clicks all read the same options
 * list, which the constructor stores by reference.
 */
package com.example.donutgui.client.dialog;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * A chest-style menu screen showing a grid of options. Each slot shows an
 * {@link Option} or stays empty; only slots whose option has an action are
 * clickable.
 */
@Environment(EnvType.CLIENT)
public class DonutMenuScreen extends class_437 {

	/** One clickable option: an icon, its hover text, and a client-side action. */
	@Environment(EnvType.CLIENT)
	public record Option(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

	private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
	private static final int COLS = 9;
	/**
	 * Options per grid row; rows are at most five wide inside the nine texture columns.
	 */
	private static final int PER_ROW = 5;
	private static final int BG_W = 176;
	/**
	 * Cell pitch in pixels; the hit box used below is only the 16x16 area at the top-left of each
	 * cell.
	 */
	private static final int SLOT = 18;

	private final List<Option> options;
	private final int gridRows;
	private int left;
	private int top;

	public DonutMenuScreen(class_2561 title, List<Option> options) {
		super(title);
		this.options = options;
		// Ceiling division with a floor of one row: 7 options give (7 + 4) / 5 = 2 rows, and an
		// empty list still gets one row so the frame has a body.
		this.gridRows = Math.max(1, (options.size() + PER_ROW - 1) / PER_ROW);
	}

	private int bgHeight() {
		// Title band plus option rows plus the 7-pixel bottom strip drawn in render; for 2 rows
		// that is 17 + 36 + 7 = 60.
		return 17 + gridRows * SLOT + 7;
	}

	@Override
	protected void method_25426() {
		// Render and click hit-testing both use left and top, so positions are only correct once
		// this has run with the current width and height.
		this.left = (this.field_22789 - BG_W) / 2;
		this.top = (this.field_22790 - bgHeight()) / 2;
	}

	private int slotX(int col) {
		return this.left + 8 + col * SLOT;
	}

	private int slotY(int row) {
		return this.top + 18 + row * SLOT;
	}

	/**
	 * Options fill rows of up to five, and each row is centered within the
	 * nine columns.
	 */
	private int colOf(int i) {
		int row = i / PER_ROW;
		// Only the last row can be short. With 7 options, i = 5 is in row 1, so inRow = min(5, 2)
		// = 2, start = (9 - 2) / 2 = 3, and options 5 and 6 land in columns 3 and 4; a full row
		// starts at column 2.
		int inRow = Math.min(PER_ROW, options.size() - row * PER_ROW);
		int start = (COLS - inRow) / 2;
		return start + (i % PER_ROW);
	}

	@Override
	public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
		super.method_25394(g, mouseX, mouseY, delta);
		int slotsHeight = 17 + gridRows * SLOT;
		// The body is copied from the top of the texture, only as tall as the used rows, and the
		// next call adds a 7-pixel strip from v = 126 directly beneath it to close the frame.
		g.method_25290(class_10799.field_56883, TEXTURE, this.left, this.top, 0.0F, 0.0F, BG_W, slotsHeight, 256, 256);
		g.method_25290(class_10799.field_56883, TEXTURE, this.left, this.top + slotsHeight, 0.0F, 126.0F, BG_W, 7, 256, 256);
		g.method_51439(this.field_22793, this.field_22785, this.left + 8, this.top + 6, 0xFF404040, false);

		int hovered = -1;
		for (int i = 0; i < options.size(); i++) {
			g.method_51427(options.get(i).icon(), slotX(colOf(i)), slotY(i / PER_ROW));
		}
		// Hit-testing runs after all icons are drawn; because cells are 18 apart and the box is 16
		// wide, at most one option can match.
		for (int i = 0; i < options.size(); i++) {
			int sx = slotX(colOf(i));
			int sy = slotY(i / PER_ROW);
			if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
				hovered = i;
			}
		}
		// The tooltip is drawn last so it sits above the icons; an option with an empty tooltip
		// shows nothing on hover.
		if (hovered >= 0 && !options.get(hovered).tooltip().isEmpty()) {
			g.method_51434(this.field_22793, options.get(hovered).tooltip(), mouseX, mouseY);
		}
	}

	@Override
	public boolean method_25402(class_11909 click, boolean doubled) {
		// Only button 0 is handled here; other buttons and misses go to the base handler.
		if (click.method_74245() == 0) {
			for (int i = 0; i < options.size(); i++) {
				int sx = slotX(colOf(i));
				int sy = slotY(i / PER_ROW);
				if (click.comp_4798() >= sx && click.comp_4798() < sx + 16
						&& click.comp_4799() >= sy && click.comp_4799() < sy + 16) {
					// An option with a null action is display-only: the loop moves on and the
					// click falls through to the base handler.
					if (options.get(i).onClick() != null) {
						this.field_22787.method_1483().method_4873(
								class_1109.method_47978(class_3417.field_15015, 1.0F));
						// The sound is started before the action runs, so it still plays if the
						// action replaces this screen.
						options.get(i).onClick().run();
						return true;
					}
				}
			}
		}
		return super.method_25402(click, doubled);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
