// Stand-in for Minecraft's DialogAction (class_11521) and its ValueGetter (class_11522).
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public interface class_11521 {
    /** createClickEvent */
    Optional<class_2558> method_72068(Map<String, class_11522> values);

    interface class_11522 {
        /** get */
        String method_72069();

        /** of: a constant value */
        static class_11522 method_72070(String value) { return () -> value; }

        /** of: a value read when it is needed */
        static class_11522 method_72072(Supplier<String> value) { return value::get; }
    }
}
