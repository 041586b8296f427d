// Stand-in for Minecraft's Items (class_1802): the item constants the mod names, taken from the item registry.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = get("air");
    public static final class_1792 field_8077 = get("barrier");
    public static final class_1792 field_8674 = get("writable_book");
    public static final class_1792 field_8598 = get("enchanted_book");
    public static final class_1792 field_8239 = get("hopper");
    public static final class_1792 field_8788 = get("oak_sign");
    public static final class_1792 field_8251 = get("compass");
    public static final class_1792 field_8107 = get("arrow");
    public static final class_1792 field_8106 = get("chest");
    public static final class_1792 field_8687 = get("emerald");
    public static final class_1792 field_8581 = get("lime_stained_glass_pane");
    public static final class_1792 field_8879 = get("red_stained_glass_pane");
    public static final class_1792 field_8407 = get("paper");
    public static final class_1792 field_8236 = get("spectral_arrow");
    public static final class_1792 field_8087 = get("tipped_arrow");
    public static final class_1792 field_8150 = get("lingering_potion");
    public static final class_1792 field_8436 = get("splash_potion");
    public static final class_1792 field_8574 = get("potion");
    public static final class_1792 field_8287 = get("experience_bottle");
    public static final class_1792 field_8469 = get("glass_bottle");
    public static final class_1792 field_8575 = get("player_head");
    public static final class_1792 field_8695 = get("gold_ingot");
    public static final class_1792 field_8557 = get("clock");
    public static final class_1792 field_8398 = get("skeleton_skull");
    public static final class_1792 field_8470 = get("zombie_head");
    public static final class_1792 field_8802 = get("diamond_sword");
    public static final class_1792 field_8270 = get("grass_block");
    public static final class_1792 field_8377 = get("diamond_pickaxe");
    public static final class_1792 field_8422 = get("birch_sign");
    public static final class_1792 field_8111 = get("spruce_sign");
    public static final class_1792 field_22011 = get("crimson_sign");
    public static final class_1792 field_22012 = get("warped_sign");
    public static final class_1792 field_8496 = get("dark_oak_sign");
    public static final class_1792 field_8397 = get("gold_nugget");
    public static final class_1792 field_8634 = get("ender_pearl");
    public static final class_1792 field_22420 = get("target");
    public static final class_1792 field_8529 = get("book");
    public static final class_1792 field_8643 = get("note_block");
    public static final class_1792 field_8719 = get("lead");
    public static final class_1792 field_8301 = get("end_crystal");
    public static final class_1792 field_8288 = get("totem_of_undying");
    public static final class_1792 field_8626 = get("tnt");
    public static final class_1792 field_8054 = get("gunpowder");
    public static final class_1792 field_8137 = get("nether_star");
    public static final class_1792 field_8448 = get("name_tag");
    public static final class_1792 field_8449 = get("ender_eye");
    public static final class_1792 field_8895 = get("map");
    public static final class_1792 field_27063 = get("amethyst_shard");
    public static final class_1792 field_8071 = get("golden_carrot");
    public static final class_1792 field_8865 = get("lever");
    public static final class_1792 field_8857 = get("comparator");
    public static final class_1792 field_8494 = get("gold_block");
    public static final class_1792 field_8157 = get("black_stained_glass_pane");
    public static final class_1792 field_8143 = get("item_frame");
    public static final class_1792 field_8187 = get("lava_bucket");
    public static final class_1792 field_8258 = get("white_bed");

    private class_1802() {}

    /**
     * Unlike Minecraft's Items, which creates and registers each item, this stub only looks each
     * id up in the item registry. If any id here was not registered before the class first loads,
     * orElseThrow throws NoSuchElementException and the class fails to initialise.
     */
    private static class_1792 get(String id) {
        return class_7923.field_41178.method_17966(class_2960.method_60655("minecraft", id)).orElseThrow();
    }
}
