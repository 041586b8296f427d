package com.example.donutgui.client.dialog;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11513;
import net.minecraft.class_2558;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Fires a dialog {@link class_2558} through {@link class_11513}.
 */
@Environment(EnvType.CLIENT)
public final class DialogActions {

	private DialogActions() {}

	/** Fires a click event; other event kinds are ignored. */
	public static void fire(class_11513 network, Optional<class_2558> clickEvent) {
		// Nothing is sent without a network handler or an event.
		if (network == null || clickEvent.isEmpty()) return;
		// the current screen is passed on as the parent
		class_437 parent = class_310.method_1551().field_1755;
		class_2558 event = clickEvent.get();
		// Event subtypes other than these three fall through with no effect.
		if (event instanceof class_2558.class_10609 run) {
			network.method_72002(run.comp_3506(), parent);
		} else if (event instanceof class_2558.class_11507 show) {
			network.method_72003(show.comp_4380(), parent);
		} else if (event instanceof class_2558.class_11506 custom) {
			// This branch passes no parent screen.
			network.method_72001(custom.comp_4378(), custom.comp_4379());
		}
	}
}
