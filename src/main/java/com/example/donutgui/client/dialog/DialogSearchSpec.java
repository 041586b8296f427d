package com.example.donutgui.client.dialog;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

/**
 * A search control's sign-edit prompt: when a {@link DonutChestScreen} renders its
 * {@link DialogChestModel#search()} control with this spec, clicking the button opens a
 * {@link DonutSignEditScreen} to type the query. {@code onSubmit} receives the typed text;
 * {@code initial} prefills the sign.
 */
@Environment(EnvType.CLIENT)
public record DialogSearchSpec(String initial, class_2561 label, class_2561 submitLabel, class_2561 cancelLabel,
        Consumer<String> onSubmit) {}
