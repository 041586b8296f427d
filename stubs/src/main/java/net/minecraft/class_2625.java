// Stand-in for Minecraft's SignBlockEntity (class_2625): a sign's front and back text.
package net.minecraft;

public class class_2625 {
    private class_8242 frontText = new class_8242();
    private class_8242 backText = new class_8242();
    private class_1937 world;

    public class_2625(class_2338 pos, class_2680 state) {}

    /** setWorld */
    public void method_31662(class_1937 world) { this.world = world; }

    /** setText */
    public boolean method_49840(class_8242 text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        return true;
    }

    public class_8242 getText(boolean front) { return front ? frontText : backText; }
}
