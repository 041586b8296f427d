/*
 * Classifies a stack as decorative filler only when its id is plain or stained glass, a glass pane
 * or a barrier, and it has neither a name that survives format-code stripping nor any lore lines;
 * everything else, including null and empty stacks, counts as content.
 */
package com.example.donutgui.client;

import java.util.Locale;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

/**
 * Determines whether an item is decorative filler (e.g. glass panes bordering
 * a menu) versus real content.
 */
@Environment(EnvType.CLIENT)
public final class Filler {

	/**
	 * Matches a section sign plus one color or style code, case-insensitive.
	 */
	private static final Pattern FORMAT_CODES = Pattern.compile("(?i)§[0-9A-FK-OR]");

	private Filler() {}

	public static boolean isDecoration(class_1799 stack) {
		if (stack == null || stack.method_7960()) return false;

		if (!isGlassLike(stack)) return false;

		// A decorative pane has no meaningful custom name and no lore.
		return !hasMeaningfulName(stack) && !hasLore(stack);
	}

	private static boolean isGlassLike(class_1799 stack) {
		// Compares only the lowercased path of the item id, so "red_stained_glass_pane" matches
		// but "tinted_glass" does not.
		String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase(Locale.ROOT);
		return id.endsWith("_stained_glass_pane")
				|| id.equals("glass_pane")
				|| id.endsWith("_stained_glass")
				|| id.equals("glass")
				|| id.equals("barrier");
	}

	private static boolean hasMeaningfulName(class_1799 stack) {
		class_2561 custom = stack.method_58694(class_9334.field_49631);
		if (custom == null) return false;
		// A name like "§7 " strips to empty, so such a pane still counts as filler.
		String name = FORMAT_CODES.matcher(custom.getString()).replaceAll("").trim();
		return !name.isEmpty();
	}

	private static boolean hasLore(class_1799 stack) {
		class_9290 lore = stack.method_58694(class_9334.field_49632);
		return lore != null && !lore.comp_2400().isEmpty();
	}
}
