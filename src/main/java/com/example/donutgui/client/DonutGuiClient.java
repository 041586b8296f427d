package com.example.donutgui.client;

import com.example.donutgui.DonutGuiMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client entry point; loads the config at startup.
 */
@Environment(EnvType.CLIENT)
public class DonutGuiClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Loads donutgui.json at startup, not on the first screen that calls get().
		DonutGuiConfig.get(); // force config load
		DonutGuiMod.LOGGER.info("DonutGUI loaded — menu re-skins are always active.");
	}
}
