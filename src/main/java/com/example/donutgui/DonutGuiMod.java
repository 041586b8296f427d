package com.example.donutgui;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point. DonutGUI is purely a client-side menu re-skin; the
 * re-skinning code lives in the client package.
 */
public final class DonutGuiMod implements ModInitializer {

	/**
	 * Logger named after MOD_ID and shared by the client classes, which log through it.
	 */
	public static final String MOD_ID = "donutgui";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("DonutGUI loaded — client-side menu re-skin only.");
	}
}
