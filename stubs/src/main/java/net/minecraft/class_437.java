// Stand-in for Minecraft's Screen (class_437): title, size, and the child widgets it draws and clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4068, class_364 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    /** init(client, width, height) */
    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        // Minecraft uses the client's own text renderer here; this stub makes a fresh one.
        field_22793 = new class_327();
        field_22789 = width;
        field_22790 = height;
        method_37067();
        method_25426();
    }

    /** init */
    protected void method_25426() {}

    /** close */
    public void method_25419() { field_22787.method_1507(null); }

    /** shouldPause */
    public boolean method_25421() { return true; }

    /** removed */
    public void method_25432() {}

    /** tick */
    public void method_25393() {}

    /** getTitle */
    public class_2561 method_25440() { return field_22785; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 d : drawables) d.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Children are tried in order over a copy, so a handler may change the list; unlike Minecraft,
     * the child that takes the click is not focused.
     */
    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : List.copyOf(children)) if (child.method_25402(click, doubled)) return true;
        return false;
    }

    /** children */
    public List<? extends class_364> method_25396() { return children; }

    /** getTooltipFromItem: the name, then the lore lines */
    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(stack.method_7964());
        class_9290 lore = stack.method_58694(class_9334.field_49632);
        if (lore != null) lines.addAll(lore.comp_2400());
        return lines;
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        drawables.add(child);
        children.add(child);
        return child;
    }

    /** clearChildren */
    protected void method_37067() {
        drawables.clear();
        children.clear();
    }
}
