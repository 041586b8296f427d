/*
 * Runs the mod's entry points with standard error captured, then checks that the two startup log
 * lines appear and that the mixins took effect. The effect is shown by a sign edit screen being an
 * instance of the accessor interface, and by the network handler and a dialog screen class gaining
 * methods whose names contain the mod's prefixed handler names.
 */
package com.example.donutgui;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donutgui.client.mixin.AbstractSignEditScreenAccessor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import net.fabricmc.loader.standin.StandInLauncher;
import net.minecraft.class_11471;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2625;
import net.minecraft.class_498;
import net.minecraft.class_634;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void entryPointsRunAndTheThreeMixinsApply() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // An autoflushing PrintStream, so every line written reaches the buffer before it is read.
        System.setErr(new PrintStream(log, true));
        try {
            StandInLauncher.runEntrypoints();
        } finally {
            // Restored in finally so that a failing entry point does not leave standard error
            // redirected for later tests.
            System.setErr(err);
        }
        assertTrue(log.toString().contains("client-side menu re-skin only"), log.toString());
        assertTrue(log.toString().contains("menu re-skins are always active"), log.toString());

        assertInstanceOf(AbstractSignEditScreenAccessor.class,
                new class_498(new class_2625(class_2338.field_10980, class_2246.field_10121.method_9564()), true, false));
        assertTrue(hasMethod(class_634.class, "donutgui$wrapMenu"));
        assertTrue(hasMethod(class_11471.class, "donutgui$chestSkin"));
        assertTrue(hasMethod(class_11471.class, "donutgui$fitColumns"));
    }

    private static boolean hasMethod(Class<?> type, String name) {
        // Matches by substring because applied mixin handler methods can carry extra text around
        // the declared name.
        return Arrays.stream(type.getDeclaredMethods()).map(Method::getName).anyMatch(n -> n.contains(name));
    }
}
