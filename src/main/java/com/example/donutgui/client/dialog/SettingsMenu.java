package com.example.donutgui.client.dialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11414;
import net.minecraft.class_11426;
import net.minecraft.class_11513;
import net.minecraft.class_11519;
import net.minecraft.class_11521;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Transforms DonutSMP's {@code /settings} dialogs into a categorized toggle menu.
 *
 * <p>A dialog whose buttons are category headers (labels containing {@code [item/}) is converted
 * by aggregating: every category is auto-expanded in turn (their expand actions fired in
 * sequence) to gather all the options, and the combined categorized menu
 * ({@link DonutSettingsScreen}) is refreshed after each reply. A dialog that already contains an
 * expanded category's options is shown directly.
 */
@Environment(EnvType.CLIENT)
public final class SettingsMenu {

    /** One toggle option: display icon, tooltip lines, and its action (null = noop). */
    @Environment(EnvType.CLIENT)
    public record Opt(class_1799 icon, List<class_2561> tooltip, Runnable onClick) {}

    /** A settings category: its name and the toggles it expands into. */
    @Environment(EnvType.CLIENT)
    public record Section(String name, List<Opt> opts) {}

    /**
     * Gathered options keyed by category name. Display order comes from catNames, not from this
     * map's order.
     */
    private static final LinkedHashMap<String, List<Opt>> sections = new LinkedHashMap<>();
    private static List<String> catNames = new ArrayList<>();
    /**
     * Parallel to catNames: entry i is category i's expand action, or null when its header button
     * has none.
     */
    private static List<class_11521> catExpand = new ArrayList<>();
    /**
     * While true, every incoming settings dialog is taken as the reply to catExpand.get(index),
     * whatever it contains.
     */
    private static boolean aggregating;
    private static int index;
    private static class_11513 network;

    private SettingsMenu() {}

    /** Handles every settings dialog, both the initial one and each auto-expand reply. */
    public static void onSettings(class_11414 dialog, class_11513 net) {
        // Stored so that option callbacks built later fire through the most recent handler.
        network = net;
        List<String> cats = new ArrayList<>();
        List<class_11521> expands = new ArrayList<>();
        // the dialog lists category headers, intermixed with any expanded category's options;
        // collect both (current = the most recent [item/...] category header)
        String openedCat = null;
        List<class_11519> optButtons = new ArrayList<>();
        String current = null;
        if (dialog instanceof class_11426 multi) {
            for (class_11519 b : multi.comp_4317()) {
                String t = b.comp_4390().comp_4298().getString();
                if (t.contains("[item/")) {
                    current = DialogIcons.cleanLabel(t);
                    cats.add(current);
                    // Null is added too, so the indices of expands stay aligned with cats.
                    expands.add(b.comp_4391().orElse(null));
                } else if (current != null) {
                    // All option buttons after the first header that has options are attributed to
                    // that header. Buttons before any header are ignored.
                    if (openedCat == null) openedCat = current;
                    optButtons.add(b);
                }
            }
        }

        if (aggregating) {
            // A reply with no options stores nothing, but the index still advances.
            if (openedCat != null) sections.put(openedCat, buildOpts(optButtons));
            index++;
            // The chain ends at the list's end or at the first null action. For example, with 3
            // categories it finishes when index reaches 3.
            if (index < catExpand.size() && catExpand.get(index) != null) {
                // Refreshing before firing the next expand shows partial results while the
                // remaining replies arrive.
                showCombined();
                DialogActions.fire(network, catExpand.get(index).method_72068(Map.of()));
            } else {
                aggregating = false;
                showCombined();
            }
            return;
        }

        // Headers with no options following them mean this is the top-level category list.
        if (openedCat == null) {
            // category list: start auto-expanding each category to gather its options
            catNames = cats;
            catExpand = expands;
            sections.clear();
            if (catExpand.isEmpty() || catExpand.get(0) == null) {
                showCombined();
                return;
            }
            aggregating = true;
            // Index 0 is fired here. Each reply increments the index before firing the next one,
            // so it always names the expand whose reply is pending.
            index = 0;
            showCombined();
            DialogActions.fire(network, catExpand.get(0).method_72068(Map.of()));
        } else {
            // an expanded category: show it directly in the same menu, under this dialog's headers
            catNames = cats;
            sections.put(openedCat, buildOpts(optButtons));
            showCombined();
        }
    }

    /** Stop auto-expanding. */
    public static void cancel() { aggregating = false; }

    /**
     * One Opt per button, in dialog order. A button without an action gets a null onClick.
     */
    private static List<Opt> buildOpts(List<class_11519> btns) {
        List<Opt> opts = new ArrayList<>();
        for (class_11519 b : btns) {
            String t = b.comp_4390().comp_4298().getString();
            class_1799 icon = SettingsIcons.forLabel(t);
            List<class_2561> tip = tooltip(t, b.comp_4390().comp_4299().map(class_2561::getString).orElse(""));
            class_11521 action = b.comp_4391().orElse(null);
            Runnable cb = action == null ? null : () -> DialogActions.fire(network, action.method_72068(Map.of()));
            opts.add(new Opt(icon, tip, cb));
        }
        return opts;
    }

    private static List<class_2561> tooltip(String label, String desc) {
        List<class_2561> lines = new ArrayList<>();
        // Splits at the last ": ", so names that contain a colon survive. For example, "Public
        // Chat: On" gives the base "Public Chat" and the state "On". idx > 0 requires a non-empty
        // base.
        int idx = label.lastIndexOf(": ");
        if (idx > 0) {
            String base = label.substring(0, idx);
            String state = label.substring(idx + 2);
            String s = state.toLowerCase(Locale.ROOT);
            // "on"/"enabled" get one colour, "off"/"disabled" another, and any other state a
            // third.
            class_124 c = (s.equals("on") || s.contains("enabled")) ? class_124.field_1060
                    : (s.equals("off") || s.contains("disabled")) ? class_124.field_1061
                    : class_124.field_1075;
            lines.add(class_2561.method_43470(base).method_27692(class_124.field_1068));
            lines.add(class_2561.method_43470(state).method_27692(c));
        } else {
            lines.add(class_2561.method_43470(DialogIcons.cleanLabel(label)).method_27692(class_124.field_1068));
        }
        // The description is "" when the button has none, and then no line is added.
        if (!desc.isEmpty()) lines.add(class_2561.method_43470(desc).method_27692(class_124.field_1063));
        return lines;
    }

    /**
     * Categories with no or empty options are omitted. Each call opens a new screen, replacing the
     * current one.
     */
    private static void showCombined() {
        List<Section> out = new ArrayList<>();
        for (String name : catNames) {
            List<Opt> o = sections.get(name);
            if (o != null && !o.isEmpty()) out.add(new Section(name, o));
        }
        class_310.method_1551().method_1507(new DonutSettingsScreen(out));
    }
}
