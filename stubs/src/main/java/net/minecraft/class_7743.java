// Stand-in for Minecraft's AbstractSignEditScreen (class_7743): the four lines being edited, copied
// from the sign's text, and a Done button.
package net.minecraft;

public abstract class class_7743 extends class_437 {
    protected final class_2625 sign;
    /** messages */
    private final String[] field_40425 = new String[4];

    protected class_7743(class_2625 sign, boolean front, boolean filtered) {
        super(class_2561.method_43470("Edit Sign Message"));
        this.sign = sign;
        for (int i = 0; i < 4; i++) field_40425[i] = sign.getText(front).getMessage(i).getString();
    }

    /**
     * Closing never sends the edited lines back, because removed does nothing here, unlike
     * Minecraft.
     */
    @Override protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 / 4 + 144, 200, 20).method_46431());
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        for (int i = 0; i < 4; i++) context.method_51439(field_22793, class_2561.method_43470(field_40425[i]), field_22789 / 2 - 45, 70 + i * 10, 0xFF000000, false);
    }
}
