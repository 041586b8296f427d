/*
 * Runs after the client finishes handling the open-screen packet. If the mod is enabled and the
 * packet title passes `MenuMatcher`, it looks at the screen now shown. When that screen is a
 * `class_476` that is not already a `WrapperScreen`, it replaces it with a `WrapperScreen`. The
 * new screen is built from the current screen's `method_17577` and `method_25440` values and the
 * `method_31548` value of `field_1724`.
 */
package com.example.donutgui.client.mixin;

import com.example.donutgui.client.DonutGuiConfig;
import com.example.donutgui.client.MenuMatcher;
import com.example.donutgui.client.WrapperScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3944;
import net.minecraft.class_476;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wraps matching generic container screens with {@link WrapperScreen} right after the
 * open-screen packet has been handled.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public abstract class ClientPlayNetworkHandlerMixin {

    /**
     * Injected at RETURN so the packet handler has already installed the new screen in
     * `field_1755`.
     */
    @Inject(method = "method_17587(Lnet/minecraft/class_3944;)V", at = @At("RETURN"))
    private void donutgui$wrapMenu(class_3944 packet, CallbackInfo ci) {
        DonutGuiConfig cfg = DonutGuiConfig.get();
        class_310 client = class_310.method_1551();
        // `field_1724` is dereferenced below to build the wrapper, so processing stops here when
        // it is null.
        if (client.field_1724 == null) return;
        // A null title becomes "", so `MenuMatcher` always receives a string.
        String title = packet.method_17594() == null ? "" : packet.method_17594().getString();
        // Short-circuit: `MenuMatcher` runs only when the open screen is a `class_476`.
        boolean matched = client.field_1755 instanceof class_476
                && MenuMatcher.matches(title, cfg);
        if (!cfg.enabled || !matched) return;
        class_476 current = (class_476) client.field_1755;
        if (current instanceof WrapperScreen) return; // already wrapped
        client.method_1507(new WrapperScreen(
                current.method_17577(),
                client.field_1724.method_31548(),
                current.method_25440()));
    }
}
