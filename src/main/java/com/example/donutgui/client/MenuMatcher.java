/*
 * Selects a menu when its title, with format codes removed and lowercased, contains any non-blank
 * configured keyword, also lowercased.
 */
package com.example.donutgui.client;

import java.util.Locale;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Decides whether a menu should be re-skinned, by title keyword.
 */
@Environment(EnvType.CLIENT)
public final class MenuMatcher {

	private static final Pattern FORMAT_CODES = Pattern.compile("(?i)§[0-9A-FK-OR]");

	private MenuMatcher() {}

	public static boolean matches(String rawTitle, DonutGuiConfig cfg) {
		// A null or empty title, or an empty keyword list, never matches.
		if (rawTitle == null || rawTitle.isEmpty()) return false;
		if (cfg.matchKeywords == null || cfg.matchKeywords.isEmpty()) return false;

		// Example: "§6Auction House" becomes "auction house", which contains the default keyword
		// "auction".
		String title = FORMAT_CODES.matcher(rawTitle).replaceAll("").toLowerCase(Locale.ROOT);
		for (String kw : cfg.matchKeywords) {
			if (kw != null && !kw.isBlank() && title.contains(kw.toLowerCase(Locale.ROOT))) {
				return true;
			}
		}
		return false;
	}
}
