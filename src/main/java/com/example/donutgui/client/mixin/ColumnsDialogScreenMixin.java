package com.example.donutgui.client.mixin;

import com.example.donutgui.client.DonutGuiConfig;
import com.example.donutgui.client.dialog.DialogActions;
import com.example.donutgui.client.dialog.DialogChestModel;
import com.example.donutgui.client.dialog.DialogIcons;
import com.example.donutgui.client.dialog.DialogSearchSpec;
import com.example.donutgui.client.dialog.DonutChestScreen;
import com.example.donutgui.client.dialog.DonutEnchantScreen;
import com.example.donutgui.client.dialog.DonutMenuScreen;
import com.example.donutgui.client.dialog.DonutReviewScreen;
import com.example.donutgui.client.dialog.DonutSignEditScreen;
import com.example.donutgui.client.dialog.DonutStatsScreen;
import com.example.donutgui.client.dialog.HomesIcons;
import com.example.donutgui.client.dialog.MainMenuIcons;
import com.example.donutgui.client.dialog.OrderSession;
import com.example.donutgui.client.dialog.SettingsMenu;
import com.example.donutgui.client.dialog.StatIcons;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11414;
import net.minecraft.class_11424;
import net.minecraft.class_11426;
import net.minecraft.class_11432;
import net.minecraft.class_11434;
import net.minecraft.class_11435;
import net.minecraft.class_11444;
import net.minecraft.class_11471;
import net.minecraft.class_11473;
import net.minecraft.class_11513;
import net.minecraft.class_11519;
import net.minecraft.class_11521;
import net.minecraft.class_11529;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_8667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/**
 * Replaces the column-style dialog layout with custom screens when the config allows it, and
 * narrows its column count so buttons fit the screen.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_11471.class)
public abstract class ColumnsDialogScreenMixin {

    /**
     * Runs before the native layout is built. Every path that opens a custom screen cancels the
     * native build; every other path leaves it untouched.
     */
    @Inject(method = "method_71852(Lnet/minecraft/class_8667;Lnet/minecraft/class_11529;Lnet/minecraft/class_11414;Lnet/minecraft/class_11513;)V",
            at = @At("HEAD"), cancellable = true)
    private void donutgui$chestSkin(class_8667 layout, class_11529 controls, class_11414 dialog,
                                    class_11513 network, CallbackInfo ci) {
        DonutGuiConfig cfg = DonutGuiConfig.get();
        // Returning without cancelling leaves the native dialog layout unchanged.
        if (!cfg.enabled || !cfg.chestSkinDialogs) return;

        // The cast through Object lets the mixin instance be used as the target type.
        class_11473<?> self = (class_11473<?>) (Object) this;
        class_310 mc = class_310.method_1551();

        // Specialised dialogs are checked first; each handler that matches replaces the dialog.

        // Per-item order step: qty (1..99999) or price (at least the server's minimum).
        if (donutgui$tryOrderStep(dialog, self, network)) { ci.cancel(); return; }
        // Order review → review panel (confirm/cancel/change).
        if (donutgui$tryReview(dialog, self, network)) { ci.cancel(); return; }
        // Enchant-all: native grouped buttons → curated enchant grid.
        if (donutgui$tryEnchant(dialog, network)) { ci.cancel(); return; }

        // Settings hub → custom settings menu.
        class_2561 t = dialog.comp_4305().comp_4301();
        // Any title containing "settings" is taken over here. This check runs before the stats and
        // main-menu checks, so a title that would match both goes to settings.
        if (t.getString().toLowerCase(Locale.ROOT).contains("settings")) {
            SettingsMenu.onSettings(dialog, network);
            ci.cancel(); return;
        }
        // Player stats: info body + buttons → custom info panel.
        if (donutgui$tryStats(dialog, network)) { ci.cancel(); return; }
        // Main menu: list of buttons → icon menu.
        if (donutgui$tryMainMenu(dialog, network)) { ci.cancel(); return; }

        // Find the first text input and whether the dialog has any other input.
        class_11424 textInput = null;
        boolean otherInput = false;
        for (class_11424 in : dialog.comp_4305().comp_4394()) {
            if (in.comp_4313() instanceof class_11444) {
                // Only the first text input is carried into the search spec, so a later text input
                // counts as another input.
                if (textInput == null) textInput = in;
                else otherInput = true;
            } else {
                otherInput = true;
            }
        }
        // Dialogs with any other input stay on the native UI, which shows those inputs and sends
        // their values; the custom screens carry only the one text input.
        if (otherInput) return;

        // Pick icons by context: homes and leaderboards get their own icon sets.
        String lowerTitle = dialog.comp_4305().comp_4301().getString().toLowerCase(Locale.ROOT);
        DialogChestModel model;
        if (donutgui$isHomes(dialog, lowerTitle)) {
            model = DialogChestModel.build(dialog, HomesIcons::forLabel);
        } else if (lowerTitle.contains("leaderboard")) {
            model = DialogChestModel.build(dialog, StatIcons::forLabel);
        } else {
            model = DialogChestModel.build(dialog);
        }
        // Build a search spec from the text input and the dialog's submit/cancel buttons.
        DialogSearchSpec searchSpec = null;
        if (textInput != null) {
            String key = textInput.comp_4312();
            class_11444 control = (class_11444) textInput.comp_4313();
            class_11519 submitBtn = submitButton(dialog);
            class_11519 cancelBtn = cancelButton(dialog, submitBtn);
            class_11521 submit = submitBtn != null ? submitBtn.comp_4391().orElse(null) : null;
            // Use the dialog's own button labels, falling back to "Search" / "Cancel".
            class_2561 submitLabel = submitBtn != null ? submitBtn.comp_4390().comp_4298() : class_2561.method_43470("Search");
            class_2561 cancelLabel = cancelBtn != null ? cancelBtn.comp_4390().comp_4298() : class_2561.method_43470("Cancel");
            Consumer<String> onSubmit = query -> {
                // Without a submit action the typed query is dropped and the dialog is simply
                // closed.
                if (submit == null) { self.method_25419(); return; }
                DialogActions.fire(network, submit.method_72068(
                        Map.of(key, class_11521.class_11522.method_72070(query))));
            };
            searchSpec = new DialogSearchSpec(control.comp_4354(), control.comp_4352(), submitLabel, cancelLabel, onSubmit);
        }

        // Pure text prompt with no list buttons → sign-edit style prompt.
        if (searchSpec != null && !model.hasListItems()) {
            mc.method_1507(DonutSignEditScreen.create(
                    searchSpec.initial(), searchSpec.label(), searchSpec.submitLabel(),
                    searchSpec.cancelLabel(), searchSpec.onSubmit(), self::method_25419));
            ci.cancel();
            return;
        }

        // Each list action is resolved through controls before it is sent. Closing goes through
        // the dialog's own close method.
        DonutChestScreen chest = new DonutChestScreen(model,
                action -> DialogActions.fire(network, controls.method_72139(action).get()),
                self::method_25419,
                searchSpec); // null = pure browser, no search panel
        mc.method_1507(chest);
        ci.cancel();
    }

    /** Per-item buy order: native dialog with one "amount" or "price" input + submit. Routes qty
     *  (1..99999) and price (at least the minimum, no max) to the custom numeric prompt. */
    private boolean donutgui$tryOrderStep(class_11414 dialog, class_11473<?> self, class_11513 network) {
        // A dialog with more than one input stays on the native UI, which sends every input's value.
        if (dialog.comp_4305().comp_4394().size() > 1) return false;
        // Find the numeric input keyed "amount" or "price".
        class_11424 input = null;
        for (class_11424 in : dialog.comp_4305().comp_4394()) {
            if (in.comp_4313() instanceof class_11444
                && (in.comp_4312().equals("amount") || in.comp_4312().equals("price"))) {
                input = in; break;
            }
        }
        if (input == null) return false;
        String key = input.comp_4312();

        class_1799 item = null; int min = 1;
        for (class_11432 body : dialog.comp_4305().comp_4304()) {
            // Only the first item body is used. When several messages mention "minimum", the last
            // one parsed sets the floor.
            if (body instanceof class_11434 ib && item == null) {
                item = ib.comp_4324().method_7972();
            } else if (body instanceof class_11435 msg
                    && msg.comp_4330().getString().toLowerCase(Locale.ROOT).contains("minimum")) {
                min = parseMoney(msg.comp_4330().getString());
            }
        }
        if (item == null) return false;
        class_11519 submitBtn = submitButton(dialog);
        class_11521 submit = submitBtn != null ? submitBtn.comp_4391().orElse(null) : null;
        // Without a submit action there is nothing to send the value with, so the native dialog is
        // kept.
        if (submit == null) return false;

        IntConsumer doSubmit = v -> DialogActions.fire(network,
                submit.method_72068(Map.of(key, class_11521.class_11522.method_72070(String.valueOf(v)))));
        if (key.equals("amount")) {
            // The prefilled text is parsed leniently, and 1 is used when it holds no digits.
            int initial = parseInt(((class_11444) input.comp_4313()).comp_4354(), 1);
            OrderSession.onQtyStep(item, initial, 99999, doSubmit, self::method_25419);
        } else { // price: minimum floor, no max
            // Math.max guards against a parsed minimum of 0, so the price prompt always starts at
            // 1 or more.
            OrderSession.onPriceStep(item, Math.max(1, min), Integer.MAX_VALUE, doSubmit, self::method_25419);
        }
        return true;
    }

    /** Order-review dialog: offers the confirm action to OrderSession first, otherwise opens
     *  the review panel with the item, info lines and actions. Returns true if handled. */
    private boolean donutgui$tryReview(class_11414 dialog, class_11473<?> self, class_11513 network) {
        if (!dialog.comp_4305().comp_4301().getString().toLowerCase(Locale.ROOT).contains("review")) return false;
        if (!(dialog instanceof class_11426 mad)) return false;
        class_1799 item = null;
        List<class_2561> info = new ArrayList<>();
        for (class_11432 body : dialog.comp_4305().comp_4304()) {
            if (body instanceof class_11434 ib && item == null) item = ib.comp_4324().method_7972();
            else if (body instanceof class_11435 msg) info.add(class_2561.method_43470(msg.comp_4330().getString()).method_27692(class_124.field_1080));
        }
        if (item == null) return false;
        Runnable confirm = null, cancel = null, changeAmount = null, changePrice = null, changeItem = null;
        for (class_11519 ab : mad.comp_4317()) {
            if (ab.comp_4391().isEmpty()) continue;
            class_11521 a = ab.comp_4391().get();
            Runnable r = () -> DialogActions.fire(network, a.method_72068(Map.of()));
            String l = label(ab);
            // Labels are lowercased and trimmed. "cancel" must match exactly, so a label like
            // "cancel order" is not treated as the cancel button.
            if (l.contains("create order") || l.contains("confirm") || l.equals("place order")) confirm = r;
            else if (l.equals("cancel")) cancel = r;
            else if (l.contains("change amount")) changeAmount = r;
            else if (l.contains("change price")) changePrice = r;
            else if (l.contains("change item")) changeItem = r;
        }
        // With no confirm button the dialog is not treated as a review, and the later handlers get
        // a chance at it.
        if (confirm == null) return false;
        // When OrderSession takes the confirm action itself, no review panel is opened.
        if (OrderSession.onReview(confirm)) return true;
        class_310.method_1551().method_1507(new DonutReviewScreen(item, info, confirm, cancel, changeAmount, changePrice, changeItem));
        return true;
    }

    /** Stats dialog (has a "full profile" button) → our styled info panel. Returns true if handled. */
    private boolean donutgui$tryStats(class_11414 dialog, class_11513 network) {
        if (!(dialog instanceof class_11426 mad)) return false;
        // Matches any list-of-buttons dialog with a button labelled "full profile".
        boolean isStats = false;
        for (class_11519 ab : mad.comp_4317()) {
            String l = ab.comp_4390().comp_4298().getString().toLowerCase(Locale.ROOT);
            if (l.contains("full profile")) isStats = true;
        }
        if (!isStats) return false;
        String player = DialogIcons.cleanLabel(dialog.comp_4305().comp_4301().getString());
        List<DonutStatsScreen.Stat> stats = new ArrayList<>();
        for (class_11432 body : dialog.comp_4305().comp_4304()) {
            if (body instanceof class_11435 msg) {
                String c = msg.comp_4330().getString();
                // Lines mentioning a player head are left out of the stat list.
                if (c.toLowerCase(Locale.ROOT).contains("player head")) continue;
                stats.add(new DonutStatsScreen.Stat(StatIcons.forLabel(c), donutgui$statTooltip(c)));
            }
        }
        List<DonutStatsScreen.Button> buttons = new ArrayList<>();
        for (class_11519 ab : mad.comp_4317()) {
            if (ab.comp_4391().isEmpty()) continue;
            class_11521 a = ab.comp_4391().get();
            String label = ab.comp_4390().comp_4298().getString();
            class_1799 icon = label.toLowerCase(Locale.ROOT).contains("back")
                    ? new class_1799(class_1802.field_8077)
                    : new class_1799(class_1802.field_8674);
            buttons.add(new DonutStatsScreen.Button(icon,
                    List.of(class_2561.method_43470(DialogIcons.cleanLabel(label)).method_27692(class_124.field_1068)),
                    () -> DialogActions.fire(network, a.method_72068(Map.of()))));
        }
        class_310.method_1551().method_1507(new DonutStatsScreen(player, stats, buttons));
        return true;
    }

    /** Tooltip for a stat line: "label: value" split into two styled lines, otherwise the whole line. */
    private static List<class_2561> donutgui$statTooltip(String line) {
        // Requiring idx > 0 keeps a line that starts with ": " whole. For example, "Kills: 42"
        // splits into "Kills" and "42".
        int idx = line.indexOf(": ");
        if (idx > 0) {
            return List.of(
                    class_2561.method_43470(line.substring(0, idx)).method_27692(class_124.field_1068),
                    class_2561.method_43470(line.substring(idx + 2).trim()).method_27692(class_124.field_1054)
            );
        }
        return List.of(class_2561.method_43470(line).method_27692(class_124.field_1068));
    }

    /** Enchant dialog → curated enchant grid. Returns true if handled. */
    private boolean donutgui$tryEnchant(class_11414 dialog, class_11513 network) {
        if (!dialog.comp_4305().comp_4301().getString().toLowerCase(Locale.ROOT).contains("enchant")) return false;
        if (!(dialog instanceof class_11426 mad)) return false;
        class_1799 item = class_1799.field_8037;
        for (class_11432 body : dialog.comp_4305().comp_4304()) {
            if (body instanceof class_11434 ib) { item = ib.comp_4324().method_7972(); break; }
        }
        // Buttons without an action act as separators and start a new group.
        List<List<DonutEnchantScreen.EnchantOption>> groups = new ArrayList<>();
        List<DonutEnchantScreen.EnchantOption> current = null;
        Runnable back = null;
        for (class_11519 ab : mad.comp_4317()) {
            String label = ab.comp_4390().comp_4298().getString().trim();
            if (label.isEmpty()) continue;
            // A button without an action acts as a group header. Labels that are empty after
            // trimming are ignored entirely, even when they have an action.
            if (ab.comp_4391().isEmpty()) { current = new ArrayList<>(); groups.add(current); continue; }
            class_11521 action = ab.comp_4391().get();
            String lower = label.toLowerCase(Locale.ROOT);
            // Back, continue and cancel all share one slot, so the last matching button wins.
            if (lower.contains("back") || lower.contains("continue") || lower.contains("cancel")) {
                back = () -> DialogActions.fire(network, action.method_72068(Map.of()));
                continue;
            }
            // The secondary text is used when it is present and non-empty; otherwise the visible
            // label is used.
            String name = ab.comp_4390().comp_4299().map(class_2561::getString).filter(s -> !s.isEmpty()).orElse(label);
            // Options that come before any header still get a group.
            if (current == null) { current = new ArrayList<>(); groups.add(current); }
            current.add(new DonutEnchantScreen.EnchantOption(
                    new class_1799(class_1802.field_8598),
                    List.of(class_2561.method_43470(name).method_27692(class_124.field_1075)),
                    () -> DialogActions.fire(network, action.method_72068(Map.of()))));
        }
        // Headers placed next to each other leave empty groups behind. If no options remain, the
        // dialog is not handled here.
        groups.removeIf(List::isEmpty);
        if (groups.isEmpty()) return false;
        Runnable cont = null;
        // Continue is only offered when the exit button exists and carries an action.
        if (mad.comp_4395().isPresent() && mad.comp_4395().get().comp_4391().isPresent()) {
            class_11521 ca = mad.comp_4395().get().comp_4391().get();
            cont = () -> DialogActions.fire(network, ca.method_72068(Map.of()));
        }
        class_310.method_1551().method_1507(new DonutEnchantScreen(item, groups, back, cont));
        return true;
    }

    /** Main menu: list-of-buttons dialog titled "Donut SMP" → icon menu. */
    private boolean donutgui$tryMainMenu(class_11414 dialog, class_11513 network) {
        if (!dialog.comp_4305().comp_4301().getString().toLowerCase(Locale.ROOT).contains("donut smp")) return false;
        if (!(dialog instanceof class_11426 mad)) return false;
        List<DonutMenuScreen.Option> opts = new ArrayList<>();
        for (class_11519 ab : mad.comp_4317()) {
            if (ab.comp_4391().isEmpty()) continue;
            class_11521 a = ab.comp_4391().get();
            String label = ab.comp_4390().comp_4298().getString();
            opts.add(new DonutMenuScreen.Option(
                    MainMenuIcons.forLabel(label),
                    List.of(class_2561.method_43470(DialogIcons.cleanLabel(label)).method_27692(class_124.field_1068)),
                    () -> DialogActions.fire(network, a.method_72068(Map.of()))));
        }
        class_310.method_1551().method_1507(new DonutMenuScreen(class_2561.method_43470("Donut SMP"), opts));
        return true;
    }

    /** Homes: titled "homes", or has a "new home" / "change icon" button. */
    private static boolean donutgui$isHomes(class_11414 dialog, String lowerTitle) {
        // The title must equal "homes" exactly. Otherwise the buttons are checked, and "change
        // icon" must start the label.
        if (lowerTitle.equals("homes")) return true;
        if (!(dialog instanceof class_11426 mad)) return false;
        for (class_11519 ab : mad.comp_4317()) {
            String l = ab.comp_4390().comp_4298().getString().toLowerCase(Locale.ROOT);
            if (l.contains("new home") || l.startsWith("change icon")) return true;
        }
        return false;
    }

    private static int parseMoney(String s) {
        Matcher m = Pattern.compile("([0-9][0-9,.]*)\\s*([kmb]?)", Pattern.CASE_INSENSITIVE)
                .matcher(s.replace(" ", ""));
        // When there is no number in the text, or it will not parse (such as "1.2.3"), the result
        // is 1, which matches the price floor used by the caller.
        if (!m.find()) return 1;
        double v;
        try { v = Double.parseDouble(m.group(1).replace(",", "")); } catch (NumberFormatException e) { return 1; }
        switch (m.group(2).toLowerCase(Locale.ROOT)) {
            case "k" -> v *= 1_000;
            case "m" -> v *= 1_000_000;
            case "b" -> v *= 1_000_000_000;
            default -> {}
        }
        // For example, "Minimum: $1.5k" gives 1500 and "2,500" gives 2500. Results above
        // Integer.MAX_VALUE are clamped, so "3b" gives 2147483647.
        return (int) Math.min(Integer.MAX_VALUE, Math.round(v));
    }

    private static int parseInt(String s, int fallback) {
        if (s == null) return fallback;
        // Every non-digit is stripped, so "1,200" becomes 1200. The fallback is used for text with
        // no digits, and also when the digits overflow a long.
        String digits = s.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return fallback;
        try { return (int) Math.min(Integer.MAX_VALUE, Long.parseLong(digits)); }
        catch (NumberFormatException e) { return fallback; }
    }

    private static class_11519 submitButton(class_11414 dialog) {
        if (!(dialog instanceof class_11426 mad)) return null;
        class_11519 firstAny = null, firstNonCancel = null;
        for (class_11519 ab : mad.comp_4317()) {
            if (ab.comp_4391().isEmpty()) continue;
            String l = label(ab);
            if (firstAny == null) firstAny = ab;
            // A positive-looking label that is not also cancel-like ("go back") wins at once.
            // Otherwise the first non-cancel button is used, then the first button with an action.
            // Buttons without an action are never picked.
            if (isPositive(l) && !isCancel(l)) return ab;
            if (!isCancel(l) && firstNonCancel == null) firstNonCancel = ab;
        }
        return firstNonCancel != null ? firstNonCancel : firstAny;
    }

    /** The cancel/back button, else the dialog's exit button, else null. */
    private static class_11519 cancelButton(class_11414 dialog, class_11519 exclude) {
        if (!(dialog instanceof class_11426 mad)) return null;
        for (class_11519 ab : mad.comp_4317()) {
            // The submit button is excluded so it can't also be chosen as cancel. This can happen
            // when every button with an action has a cancel-like label.
            if (ab == exclude) continue;
            if (isCancel(label(ab))) return ab;
        }
        return mad.comp_4395().orElse(null); // MC's own exit/back slot (may be absent)
    }

    private static String label(class_11519 ab) {
        return ab.comp_4390().comp_4298().getString().toLowerCase(Locale.ROOT).trim();
    }

    private static boolean isCancel(String l) {
        return l.contains("cancel") || l.contains("back") || l.equals("close")
                || l.equals("exit") || l.equals("no") || l.contains("return");
    }

    private static boolean isPositive(String l) {
        // The short keywords match whole words only, so "golden apple" or "cookie" is not taken
        // for "go" or "ok".
        return l.contains("search") || l.contains("confirm") || l.contains("submit")
                || l.matches(".*\\b(done|ok|follow|add|find|go)\\b.*");
    }

    // Lower the column count when the widest button would not fit that many columns across the screen.
    @ModifyArgs(method = "method_71852(Lnet/minecraft/class_8667;Lnet/minecraft/class_11529;Lnet/minecraft/class_11414;Lnet/minecraft/class_11513;)V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_11473;method_71867(Ljava/util/List;I)Lnet/minecraft/class_8021;"))
    private void donutgui$fitColumns(Args args) {
        DonutGuiConfig cfg = DonutGuiConfig.get();
        if (!cfg.enabled || !cfg.fitDialogColumns) return;
        List<?> widgets = args.get(0);
        int columns = args.get(1);
        // With one column or no widgets there is nothing to narrow, so the original arguments pass
        // through.
        if (widgets == null || widgets.isEmpty() || columns <= 1) return;
        int widest = 0;
        for (Object w : widgets) if (w instanceof class_339 cw) widest = Math.max(widest, cw.method_25368());
        // Only class_339 entries report a width; if none do, there is no basis for fitting, so
        // leave the count alone.
        if (widest <= 0) return;
        // The cast through Object is needed because this mixin class has no compile-time relation
        // to the screen type it is applied to.
        int screenWidth = ((class_437) (Object) this).field_22789;
        int available = screenWidth - 24; // horizontal margin
        int spacing = 2;
        // A row of n buttons needs n*widest + (n-1)*spacing pixels, so the largest n that fits is
        // (available + spacing) / (widest + spacing). For example, a screen 427 wide leaves 403,
        // and with widest 150 that gives (403 + 2) / 152 = 2 columns.
        int fit = Math.max(1, (available + spacing) / (widest + spacing));
        // Taking the minimum means the count can only go down, never above what the dialog asked
        // for. The fit is at least 1, so the count never reaches zero.
        int clamped = Math.min(columns, fit);
        // Arguments are only rewritten when the count actually changes.
        if (clamped != columns) args.set(1, clamped);
    }
}
