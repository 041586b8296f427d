// Stand-in for Minecraft's DialogControls (class_11529): makes a dialog's buttons and inputs, and
// keeps one value getter per input for the click events its actions make.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_11529 {
    private final class_11473<?> screen;
    private final Map<String, class_11521.class_11522> values = new HashMap<>();

    public class_11529(class_11473<?> screen) { this.screen = screen; }

    /** createButton: pressing it runs the click event made from the current input values. */
    public class_4185.class_7840 method_72134(class_11519 button) {
        Supplier<Optional<class_2558>> event = method_72139(button.comp_4391());
        return class_4185.method_46430(button.comp_4390().comp_4298(), b -> event.get().ifPresent(screen::runClickEvent))
                .method_46434(0, 0, button.comp_4390().comp_4300(), 20);
    }

    /** addInput */
    public void method_72136(class_11424 input, Consumer<class_339> out) {
        InputWidget widget;
        if (input.comp_4313() instanceof class_11444 text) widget = new InputWidget(text.comp_4352(), text.comp_4354());
        else {
            BooleanInputControl toggle = (BooleanInputControl) input.comp_4313();
            widget = new InputWidget(toggle.label(), String.valueOf(toggle.initial()));
        }
        values.put(input.comp_4312(), class_11521.class_11522.method_72072(widget::getValue));
        out.accept(widget);
    }

    /** createClickEvent */
    public Supplier<Optional<class_2558>> method_72139(Optional<class_11521> action) {
        return () -> action.flatMap(a -> a.method_72068(values));
    }
}
