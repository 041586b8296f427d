// Stand-in for Minecraft's dialog input widgets (text field, checkbox): a labelled value.
package net.minecraft;

public class InputWidget extends class_339 {
    private String value;

    public InputWidget(class_2561 label, String value) {
        super(0, 0, 200, 20, label);
        this.value = value;
    }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
