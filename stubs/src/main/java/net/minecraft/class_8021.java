// Stand-in for Minecraft's Widget (class_8021).
package net.minecraft;

public interface class_8021 {
    /** getX */
    int method_46426();

    /** getY */
    int method_46427();

    /** getWidth */
    int method_25368();

    /** getHeight */
    int method_25364();

    void setPosition(int x, int y);
}
