package com.example.donutgui.client;

import com.example.donutgui.DonutGuiMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class DonutGuiConfig {

	/** master switch (true = mods on) */
	public boolean enabled = true;

	/** hide decorative filler panes */
	public boolean hideFiller = true;

	/** hide empty slots */
	public boolean skipEmpty = true;

	/** lay the kept items out as a centered grid */
	public boolean compact = true;

	/** fit dialog columns into the chest layout */
	public boolean fitDialogColumns = true;

	/** render dialog menus as chest-style grids */
	public boolean chestSkinDialogs = true;

	/**
	 * Title keywords that select which menus are re-skinned.
	 */
	public List<String> matchKeywords = defaultKeywords();

	/**
	 * Builds a new mutable list on each call, so no two configs share the default list.
	 */
	private static List<String> defaultKeywords() {
		List<String> l = new ArrayList<>();
		l.add("auction"); l.add("order"); l.add("friend");
		return l;
	}

	// --- persistence ---
	private static final Path CONFIG_PATH =
			FabricLoader.getInstance().getConfigDir().resolve("donutgui.json");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static DonutGuiConfig instance;

	public static DonutGuiConfig get() {
		if (instance == null) instance = load();
		return instance;
	}

	private static DonutGuiConfig load() {
		// A missing file, a read or parse error, or a JSON null all fall back to a fresh default
		// config.
		if (Files.exists(CONFIG_PATH)) {
			try {
				String json = Files.readString(CONFIG_PATH);
				// Gson builds through the no-arg constructor, so keys missing from the file keep
				// the field defaults.
				DonutGuiConfig cfg = GSON.fromJson(json, DonutGuiConfig.class);
				if (cfg != null) {
					// An empty or absent keyword list would make MenuMatcher match no menu, so the
					// defaults are restored.
					if (cfg.matchKeywords == null || cfg.matchKeywords.isEmpty()) {
						cfg.matchKeywords = defaultKeywords();
					}
					// always-on: ignore any old toggle states and force the mods active
					cfg.enabled = true;
					cfg.chestSkinDialogs = true;
					// Other toggles keep their saved values.
					return cfg;
				}
			} catch (Exception e) {
				DonutGuiMod.LOGGER.warn("Failed to load donutgui.json, using defaults", e);
			}
		}
		return new DonutGuiConfig();
	}

	/**
	 * Write failures are only logged; the config in memory is unchanged.
	 */
	public void save() {
		try {
			Files.createDirectories(CONFIG_PATH.getParent());
			Files.writeString(CONFIG_PATH, GSON.toJson(this));
		} catch (Exception e) {
			DonutGuiMod.LOGGER.warn("Failed to save donutgui.json", e);
		}
	}
}
