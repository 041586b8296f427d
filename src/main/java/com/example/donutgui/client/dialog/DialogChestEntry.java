package com.example.donutgui.client.dialog;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11521;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * One cell / action in the re-skinned dialog menu: an icon, its tooltip, and
 * the click action to fire (absent for display-only entries).
 */
@Environment(EnvType.CLIENT)
public record DialogChestEntry(
		class_1799 icon,
		List<class_2561> tooltip,
		Optional<class_11521> action
) {
	/**
	 * False for display-only entries, which carry Optional.empty() as their action.
	 */
	public boolean clickable() {
		return action.isPresent();
	}
}
