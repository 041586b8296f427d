// Stand-in for Minecraft's SimpleDialogAction (class_11525): always the same click event.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public record class_11525(class_2558 comp_4399) implements class_11521 {
    @Override public Optional<class_2558> method_72068(Map<String, class_11521.class_11522> values) {
        return Optional.of(comp_4399);
    }
}
