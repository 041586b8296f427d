/*
 * Flattens a dialog into what a chest-style screen draws: body parts become cells with no action,
 * and for action dialogs each action is routed by its label either into the item list or into one
 * of four control slots. build walks the body before the actions, so body cells always come first
 * in items. The icon for each non-control cell comes from a label-to-stack function, with
 * DialogIcons.forLabel as the default.
 */
package com.example.donutgui.client.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11416;
import net.minecraft.class_11417;
import net.minecraft.class_11419;
import net.minecraft.class_11426;
import net.minecraft.class_11432;
import net.minecraft.class_11434;
import net.minecraft.class_11435;
import net.minecraft.class_11519;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/**
 * A {@link class_11419} normalized for the chest-style renderer: display entries become
 * read-only cells and actions become clickable cells, split into list items plus
 * optional control buttons (filter/search/add/back).
 */
@Environment(EnvType.CLIENT)
public final class DialogChestModel {

	private final class_2561 baseTitle;
	private final List<DialogChestEntry> items;
	/**
	 * Set only when at least one ITEM action label resolves to an item icon or a player name; body
	 * cells never set it.
	 */
	private final boolean hasListItems;
	/**
	 * Each control holds the last action routed to its role, or null when none was.
	 */
	private final DialogChestEntry filter;
	private final DialogChestEntry search;
	private final DialogChestEntry add;
	private final DialogChestEntry back;

	/**
	 * ITEM is the fallback for any label that hits no keyword rule.
	 */
	@Environment(EnvType.CLIENT)
	private enum Role { ITEM, FILTER, SEARCH, ADD, BACK }

	private DialogChestModel(class_2561 baseTitle, List<DialogChestEntry> items, boolean hasListItems,
			DialogChestEntry filter, DialogChestEntry search, DialogChestEntry add, DialogChestEntry back) {
		this.baseTitle = baseTitle;
		this.items = items;
		this.hasListItems = hasListItems;
		this.filter = filter;
		this.search = search;
		this.add = add;
		this.back = back;
	}

	public class_2561 baseTitle() { return this.baseTitle; }
	public List<DialogChestEntry> items() { return this.items; }
	public boolean hasListItems() { return this.hasListItems; }
	public DialogChestEntry filter() { return this.filter; }
	public DialogChestEntry search() { return this.search; }
	public DialogChestEntry add() { return this.add; }
	public DialogChestEntry back() { return this.back; }

	public static DialogChestModel build(class_11419 dialog) {
		return build(dialog, DialogIcons::forLabel);
	}

	/** Builds the model with a caller-supplied icon mapper. */
	public static DialogChestModel build(class_11419 dialog, Function<String, class_1799> icons) {
		class_11417 common = dialog.comp_4305();
		List<DialogChestEntry> items = new ArrayList<>();
		boolean hasListItems = false;
		DialogChestEntry filter = null, search = null, add = null, back = null;

		// dialog body entries become display-only cells
		for (class_11432 body : common.comp_4304()) {
			// Body kinds that match neither branch are dropped; an item body's tooltip is its
			// stack's name followed by any description lines.
			if (body instanceof class_11434 item) {
				class_1799 stack = item.comp_4324();
				List<class_2561> tip = new ArrayList<>();
				tip.add(stack.method_7964());
				item.comp_4325().ifPresent(d -> addLines(tip, d.comp_4330(), class_124.field_1080));
				items.add(new DialogChestEntry(stack.method_7972(), tip, Optional.empty()));
			} else if (body instanceof class_11435 msg) {
				String raw = msg.comp_4330().getString();
				String player = DialogIcons.playerName(raw);
				// A message naming a player becomes a head cell whose single tooltip line is the
				// cleaned label; other messages use the mapper's icon and their own lines.
				if (player != null) {
					// player entries show the player's head
					items.add(new DialogChestEntry(DialogIcons.playerHead(player),
							List.of(class_2561.method_43470(DialogIcons.cleanLabel(raw))
									.method_27692(class_124.field_1054)), Optional.empty()));
				} else {
					List<class_2561> tip = new ArrayList<>();
					addLines(tip, msg.comp_4330(), class_124.field_1068);
					items.add(new DialogChestEntry(icons.apply(raw), tip, Optional.empty()));
				}
			}
		}

		if (dialog instanceof class_11426 actionDialog) {
			// The optional extra action goes after the list, so it is routed last and overwrites
			// an earlier control of the same role.
			List<class_11519> all = new ArrayList<>(actionDialog.comp_4317());
			actionDialog.comp_4395().ifPresent(all::add);
			for (class_11519 action : all) {
				String label = action.comp_4390().comp_4298().getString();
				switch (classify(label)) {
					case ITEM -> {
						// ITEM actions are added as cells even when their label resolves to
						// nothing, which leaves hasListItems unchanged.
						items.add(toEntry(action, icons));
						// only entries with an item icon or a player head count as list items
						if (DialogIcons.resolveItem(label) != null
								|| DialogIcons.playerName(label) != null) hasListItems = true;
					}
					case FILTER -> filter = control(action, new class_1799(class_1802.field_8239));
					case SEARCH -> search = control(action, new class_1799(class_1802.field_8788));
					case ADD -> add = control(action, new class_1799(class_1802.field_8251));
					case BACK -> back = control(action, new class_1799(class_1802.field_8077));
				}
			}
		}

		return new DialogChestModel(cleanTitle(common.comp_4301()), items, hasListItems, filter, search, add, back);
	}

	/** Routes an action to the chest panel it belongs on, by a keyword in its label. */
	private static Role classify(String label) {
		// a named player entry is a list row, even if the player is called "Add"/"Return" –
		// check this before the keyword overrides below
		if (DialogIcons.playerName(label) != null) return Role.ITEM;
		// Rules run in order and the first hit wins: "Search filter" routes to FILTER, "+ Add" to
		// ADD, while "Go back" hits none of the exact BACK words and falls through to ITEM.
		String l = label.toLowerCase(Locale.ROOT).trim();
		if (l.contains("filter")) return Role.FILTER;
		if (l.contains("search")) return Role.SEARCH;
		if (l.startsWith("+") || l.contains("add player") || l.equals("add")) return Role.ADD;
		if (l.equals("back") || l.equals("return") || l.equals("close") || l.equals("exit") || l.equals("cancel")) return Role.BACK;
		return Role.ITEM;
	}

	private static DialogChestEntry control(class_11519 action, class_1799 icon) {
		class_11416 data = action.comp_4390();
		List<class_2561> tip = new ArrayList<>();
		// A control's icon is the fixed stack passed in; its tooltip is the cleaned label, then
		// any extra text lines.
		tip.add(class_2561.method_43470(DialogIcons.cleanLabel(data.comp_4298().getString())).method_27692(class_124.field_1068));
		data.comp_4299().ifPresent(t -> addLines(tip, t, class_124.field_1080));
		return new DialogChestEntry(icon, tip, action.comp_4391());
	}

	private static DialogChestEntry toEntry(class_11519 action, Function<String, class_1799> icons) {
		class_11416 data = action.comp_4390();
		String label = data.comp_4298().getString();
		List<class_2561> tip = new ArrayList<>();
		String player = DialogIcons.playerName(label);
		if (player != null) {
			// player entries get their name as the first tooltip line
			tip.add(class_2561.method_43470(DialogIcons.cleanLabel(label)).method_27692(class_124.field_1054));
		}
		data.comp_4299().ifPresent(t -> addLines(tip, t, class_124.field_1080));
		// When the label names no player and there is no extra text, the cleaned label becomes the
		// one line, so the tooltip is never empty.
		if (tip.isEmpty()) tip.add(class_2561.method_43470(DialogIcons.cleanLabel(label)).method_27692(class_124.field_1068));
		return new DialogChestEntry(icons.apply(label), tip, action.comp_4391());
	}

	/** Cuts the title at the first double space; falls back to "Menu" when nothing is left. */
	private static class_2561 cleanTitle(class_2561 title) {
		String s = title == null ? "" : title.getString();
		int dbl = s.indexOf("  ");
		// The dbl > 0 test keeps a leading double space from cutting everything: "  Shop  1" is
		// only trimmed to "Shop  1", while "Auctions  (2)" becomes "Auctions".
		if (dbl > 0) s = s.substring(0, dbl);
		s = s.trim();
		return class_2561.method_43470(s.isEmpty() ? "Menu" : s);
	}

	private static void addLines(List<class_2561> out, class_2561 text, class_124 color) {
		if (text == null) return;
		// The -1 limit keeps trailing empty strings, so "a\n" adds two lines, the second blank;
		// null text adds none.
		for (String line : text.getString().split("\n", -1)) {
			out.add(class_2561.method_43470(line).method_27692(color));
		}
	}
}
