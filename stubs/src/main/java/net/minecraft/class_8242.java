// Stand-in for Minecraft's SignText (class_8242): four immutable lines.
package net.minecraft;

public final class class_8242 {
    /**
     * Minecraft's also keeps filtered lines, color and glow.
     */
    private final class_2561[] messages;

    public class_8242() { this(new class_2561[] {class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473(), class_2561.method_43473()}); }

    private class_8242(class_2561[] messages) { this.messages = messages; }

    /** withMessage */
    public class_8242 method_49857(int line, class_2561 message) {
        class_2561[] copy = messages.clone();
        copy[line] = message;
        return new class_8242(copy);
    }

    public class_2561 getMessage(int line) { return messages[line]; }
}
