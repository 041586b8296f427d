package com.example.donutgui.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_7743;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the current text typed into the sign edit screen's lines.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_7743.class)
public interface AbstractSignEditScreenAccessor {
    /**
     * Returns the screen's own array, so writing its elements changes the edited lines.
     */
    @Accessor("field_40425")
    String[] getMessages();
}
