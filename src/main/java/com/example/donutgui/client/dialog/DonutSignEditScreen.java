package com.example.donutgui.client.dialog;

import com.example.donutgui.client.mixin.AbstractSignEditScreenAccessor;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2625;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_498;
import net.minecraft.class_8242;

/**
 * Sign edit screen used as a text-input dialog with its own Cancel/Submit buttons. The typed text is read back from the first
 * sign line and handed to the submit callback.
 */
@Environment(EnvType.CLIENT)
public class DonutSignEditScreen extends class_498 {

    private final class_2561 submitLabel;
    private final class_2561 cancelLabel;
    private final Consumer<String> onSubmit;
    private final Runnable onCancel;
    private boolean handled;

    private DonutSignEditScreen(class_2625 sign, class_2561 submitLabel, class_2561 cancelLabel, Consumer<String> onSubmit,
            Runnable onCancel) {
        // This screen's dialog state is fixed in the constructor, and only create() can call it.
        super(sign, true, false);
        this.submitLabel = submitLabel;
        this.cancelLabel = cancelLabel;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
    }

    /**
     * Build the screen. {@code initial} is pre-filled into the first sign line; {@code label} is the instruction shown on the third
     * line ("Search" when null).
     */
    public static DonutSignEditScreen create(String initial, class_2561 label, class_2561 submitLabel, class_2561 cancelLabel,
            Consumer<String> onSubmit, Runnable onCancel) {
        // A standalone sign that backs the dialog text. A world is attached only when one is
        // loaded.
        class_2625 sign = new class_2625(class_2338.field_10980, class_2246.field_10121.method_9564());
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 != null) {
            sign.method_31662(mc.field_1687);
        }
        // A null initial becomes an empty first line. Line 1 is a fixed row of arrows under the
        // input line, and line 3 is left blank.
        class_8242 text = new class_8242().method_49857(0, class_2561.method_43470(initial == null ? "" : initial))
                .method_49857(1, class_2561.method_43470("\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191"))
                .method_49857(2, label == null ? class_2561.method_43470("Search") : label).method_49857(3, class_2561.method_43473());
        sign.method_49840(text, true); // front text is the editable one (line 0 is the box, line 2 is the instruction)
        return new DonutSignEditScreen(sign, submitLabel, cancelLabel, onSubmit, onCancel);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.method_37067();
        // Two 150-wide buttons with an 8-pixel gap around the centre: Cancel spans w/2-154 to
        // w/2-4, Submit spans w/2+4 to w/2+154.
        int y = this.field_22790 / 4 + 144;
        this.method_37063(class_4185.method_46430(cancelLabel, b -> doCancel()).method_46434(this.field_22789 / 2 - 154, y, 150, 20).method_46431());
        this.method_37063(class_4185.method_46430(submitLabel, b -> doSubmit()).method_46434(this.field_22789 / 2 + 4, y, 150, 20).method_46431());
    }

    private void doSubmit() {
        fire(true);
    }

    private void doCancel() {
        fire(false);
    }

    /** Fire the callback at most once, then close. */
    private void fire(boolean submit) {
        if (!handled) {
            // Set before the callback runs, so a callback that closes the screen again cannot fire
            // a second callback.
            handled = true;
            if (submit) {
                onSubmit.accept(readQuery());
            } else {
                onCancel.run();
            }
        }
        // Closes only if this screen is still current, so a screen opened by the callback stays
        // open.
        if (this.field_22787 != null && this.field_22787.field_1755 == this) {
            super.method_25419();
        }
    }

    @Override
    public void method_25419() {
        // Only the Cancel button ever runs onCancel.
        doSubmit(); // ESC submits the typed text
    }

    @Override
    public void method_25432() {
    } // skips the base sign screen's removal handling

    @Override
    public void method_25393() {
    } // skips the base sign screen's tick handling

    private String readQuery() {
        String[] messages = ((AbstractSignEditScreenAccessor) this).getMessages();
        // Missing text reads as "". The result is trimmed, so input made only of spaces also
        // submits "".
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return "";
        }
        return messages[0].trim();
    }
}
