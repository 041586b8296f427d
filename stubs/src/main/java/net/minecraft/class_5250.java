// Stand-in for Minecraft's MutableText (class_5250): literal content plus its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_124> formatting = new ArrayList<>();

    class_5250(String content) { this.content = content; }

    /** formatted */
    public class_5250 method_27692(class_124 f) {
        // Formatting is only listed here, while Minecraft folds it into the style.
        formatting.add(f);
        return this;
    }

    public List<class_124> formatting() { return formatting; }

    @Override public String getString() { return content; }

    @Override public String toString() { return content; }
}
