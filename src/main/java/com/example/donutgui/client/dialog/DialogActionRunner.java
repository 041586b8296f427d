/*
 * Single-method callback handed an optional action, letting a lambda decide what to do when it is
 * empty.
 */
package com.example.donutgui.client.dialog;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11521;

/** Runs an optional dialog action. */
@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface DialogActionRunner {
	void run(Optional<class_11521> action);
}
