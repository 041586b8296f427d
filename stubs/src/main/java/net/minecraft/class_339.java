// Stand-in for Minecraft's ClickableWidget (class_339): a labelled box that takes left clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    protected int field_22760;
    protected int field_22761;
    protected int field_22758;
    protected int field_22759;
    private final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        field_22760 = x;
        field_22761 = y;
        field_22758 = width;
        field_22759 = height;
        this.message = message;
    }

    @Override public int method_46426() { return field_22760; }
    @Override public int method_46427() { return field_22761; }
    @Override public int method_25368() { return field_22758; }
    @Override public int method_25364() { return field_22759; }

    @Override public void setPosition(int x, int y) {
        field_22760 = x;
        field_22761 = y;
    }

    public class_2561 getMessage() { return message; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(null, message, field_22760, field_22761, 0xFFFFFFFF, true);
    }

    /**
     * Unlike Minecraft, there is no active or visible check and no click sound before onClick;
     * only a left click inside the box counts.
     */
    @Override public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() != 0 || click.comp_4798() < field_22760 || click.comp_4798() >= field_22760 + field_22758
                || click.comp_4799() < field_22761 || click.comp_4799() >= field_22761 + field_22759) return false;
        method_25348(click, doubled);
        return true;
    }

    /** onClick */
    public void method_25348(class_11909 click, boolean doubled) {}
}
