package com.example.donutgui.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_476;

/**
 * Re-skins a chest/container menu: hides filler/empty slots and packs the
 * remaining items into a centered grid.
 */
@Environment(EnvType.CLIENT)
public class WrapperScreen extends class_476 {

	/** an offscreen position — slots sitting here can't be seen or clicked */
	private static final int OFFSCREEN = -10000;

	public WrapperScreen(class_1707 handler, class_1661 inventory, class_2561 title) {
		super(handler, inventory, title);
	}

	@Override
	protected void method_25426() {
		// Runs after super so the screen's own setup is done before slots move.
		super.method_25426();
		relayout();
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// re-apply every frame so slot positions stay in the re-skinned layout
		relayout();
		super.method_25394(context, mouseX, mouseY, delta);
	}

	private void relayout() {
		class_1707 handler = this.field_2797;
		// Only the chest rows are laid out; slots after them keep their positions. Capped by the
		// list size in case rows * 9 exceeds it.
		int containerSlots = Math.min(handler.method_17388() * 9, handler.field_7761.size());
		DonutGuiConfig cfg = DonutGuiConfig.get();

		// master toggle off: put everything back on the plain chest grid.
		if (!cfg.enabled) {
			for (int i = 0; i < containerSlots; ++i) {
				class_1735 slot = handler.field_7761.get(i);
				// Plain chest grid: 18px cells from (8, 18), so slot 10 sits at (26, 36).
				slot.field_7873 = 8 + (i % 9) * 18;
				slot.field_7872 = 18 + (i / 9) * 18;
			}
			return;
		}

		// pass 1: filter. decorative filler and empty slots get pushed offscreen — only
		// positions change, never slot indices.
		List<class_1735> visible = new ArrayList<>();
		for (int i = 0; i < containerSlots; ++i) {
			class_1735 slot = handler.field_7761.get(i);
			class_1799 stack = slot.method_7677();
			// With both hide options off, every slot is kept.
			boolean hide = (cfg.hideFiller && Filler.isDecoration(stack))
					|| (cfg.skipEmpty && stack.method_7960());
			if (hide) {
				slot.field_7873 = OFFSCREEN;
				slot.field_7872 = OFFSCREEN;
			} else if (cfg.compact) {
				// Collected in slot order, so compacted items keep their relative order.
				visible.add(slot);
			} else {
				slot.field_7873 = 8 + (i % 9) * 18;
				slot.field_7872 = 18 + (i / 9) * 18;
			}
		}

		// pass 2: compact. lay the kept items out as a grid centered in the container.
		if (!cfg.compact) return;
		int rows = handler.method_17388();            // rows in the container
		int count = visible.size();
		// center the used rows vertically
		int rowsNeeded = Math.max(1, (count + 8) / 9);
		// Halving rounds down, so any extra blank row goes below: 6 rows with 3 used start at row
		// 1.
		int rowOffset = Math.max(0, (rows - rowsNeeded) / 2);
		for (int idx = 0; idx < count; idx++) {
			int row = idx / 9, col = idx % 9;
			// horizontal: center a short last row so menus don't look lopsided
			int itemsInRow = Math.min(9, count - row * 9);
			int colOffset = (9 - itemsInRow) / 2;
			class_1735 slot = visible.get(idx);
			slot.field_7873 = 8 + (colOffset + col) * 18;
			slot.field_7872 = 18 + (rowOffset + row) * 18;
		}
	}

}
