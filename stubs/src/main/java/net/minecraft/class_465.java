// Stand-in for Minecraft's HandledScreen (class_465): draws the container background and each
// slot's stack at that slot's position.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/generic_54.png");
    /** handler */
    protected final T field_2797;
    protected int backgroundWidth = 176;
    protected int backgroundHeight = 166;
    protected int x;
    protected int y;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override protected void method_25426() {
        x = (field_22789 - backgroundWidth) / 2;
        y = (field_22790 - backgroundHeight) / 2;
    }

    @Override public T method_17577() { return field_2797; }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike Minecraft, widgets are drawn before the background, and there is no inventory
        // label or hover highlight.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_25290(class_10799.field_56883, TEXTURE, x, y, 0, 0, backgroundWidth, backgroundHeight, 256, 256);
        context.method_51439(field_22793, field_22785, x + 8, y + 6, 0xFF404040, false);
        for (class_1735 slot : field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            if (!stack.method_7960()) context.method_51427(stack, x + slot.field_7873, y + slot.field_7872);
        }
    }
}
