/*
 * Checks how DonutGuiConfig is loaded from and saved to config/donutgui.json under a temporary
 * game folder. Each test goes through startWith, which writes the JSON, clears the cached instance
 * by reflection and runs the client entry point, so the file is read afresh every time. The game
 * folder property must be set in the BeforeAll step before any start. The tests show that the
 * client start forces enabled and chestSkinDialogs on, that broken or null JSON falls back to the
 * defaults, and that saved output reads back unchanged.
 */
package com.example.donutgui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donutgui.client.DonutGuiClient;
import com.example.donutgui.client.DonutGuiConfig;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void useOwnGameFolder() {
        // Points the game directory property at the shared temporary folder; because it is static,
        // the file saved by one start is the one the next start reads.
        System.setProperty("standin.gameDir", gameDir.toString());
    }

    /** Writes the file, forgets the loaded config and runs the client start. */
    private static DonutGuiConfig startWith(String json) throws Exception {
        Path file = gameDir.resolve("config/donutgui.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
        Field instance = DonutGuiConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static instance field makes DonutGuiConfig.get() load again instead of
        // returning the config cached by an earlier start.
        instance.set(null, null);
        new DonutGuiClient().onInitializeClient();
        return DonutGuiConfig.get();
    }

    @Test
    void clientStartReadsTheFileAndForcesTheMasterToggles() throws Exception {
        DonutGuiConfig cfg = startWith("{\"enabled\":false,\"chestSkinDialogs\":false,\"compact\":false,\"matchKeywords\":[]}");
        assertTrue(cfg.enabled);
        assertTrue(cfg.chestSkinDialogs);
        assertFalse(cfg.compact);
        // The file held an empty keyword list, yet the three default keywords come back, so an
        // empty list is treated like a missing one.
        assertEquals(List.of("auction", "order", "friend"), cfg.matchKeywords);
    }

    @Test
    void brokenTextAndNullGiveTheDefaults() throws Exception {
        // Both unparsable text and the JSON literal null must give a config with every default
        // value.
        for (String json : new String[] {"{enabled: [", "null"}) {
            DonutGuiConfig cfg = startWith(json);
            assertTrue(cfg.compact && cfg.hideFiller && cfg.fitDialogColumns, json);
            assertEquals(List.of("auction", "order", "friend"), cfg.matchKeywords, json);
        }
    }

    @Test
    void saveWritesAFileThatLoadsBackTheSame() throws Exception {
        DonutGuiConfig cfg = startWith("{}");
        cfg.compact = false;
        cfg.hideFiller = false;
        cfg.matchKeywords = List.of("bank");
        cfg.save();
        DonutGuiConfig loaded = startWith(Files.readString(gameDir.resolve("config/donutgui.json")));
        assertFalse(loaded.compact);
        assertFalse(loaded.hideFiller);
        assertEquals(List.of("bank"), loaded.matchKeywords);
    }
}
