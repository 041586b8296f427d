// Stand-in for Minecraft's ParsedTemplate (class_11451): text with $(key) variables.
package net.minecraft;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class class_11451 {
    private static final Pattern VARIABLE = Pattern.compile("\\$\\(([A-Za-z0-9_]+)\\)");
    /** raw */
    public final String field_60659;

    public class_11451(String raw) { this.field_60659 = raw; }

    /** apply: each $(key) becomes its value, or nothing when the key has none. */
    public String method_71747(Map<String, String> values) {
        Matcher m = VARIABLE.matcher(field_60659);
        return m.replaceAll(r -> Matcher.quoteReplacement(values.getOrDefault(r.group(1), "")));
    }
}
