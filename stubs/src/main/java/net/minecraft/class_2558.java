// Stand-in for Minecraft's ClickEvent (class_2558) with its RunCommand (class_10609),
// Custom (class_11506) and ShowDialog (class_11507) records.
package net.minecraft;

import java.util.Optional;

public sealed interface class_2558 permits class_2558.class_10609, class_2558.class_11506, class_2558.class_11507 {
    record class_10609(String comp_3506) implements class_2558 {}

    record class_11506(class_2960 comp_4378, Optional<class_2520> comp_4379) implements class_2558 {}

    record class_11507(class_6880<class_11419> comp_4380) implements class_2558 {}
}
