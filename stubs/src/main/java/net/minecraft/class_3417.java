// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

public final class class_3417 {
    /** UI_BUTTON_CLICK */
    public static final class_6880.class_6883<class_3414> field_15015 = reference("ui.button.click");
    /** BLOCK_ENCHANTMENT_TABLE_USE */
    public static final class_3414 field_15119 = new class_3414(class_2960.method_60655("minecraft", "block.enchantment_table.use"));

    private class_3417() {}

    /**
     * The reference is built directly and registered in no sound registry, unlike Minecraft's.
     */
    private static class_6880.class_6883<class_3414> reference(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return new class_6880.class_6883<>(id, new class_3414(id));
    }
}
