// Stand-in for Minecraft's DirectionalLayoutWidget (class_8667): widgets stacked top to bottom.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_8667 {
    public final List<class_8021> children = new ArrayList<>();

    public void add(class_8021 widget) { children.add(widget); }
}
