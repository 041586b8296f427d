// Stand-in for Minecraft's DataComponentTypes (class_9334).
package net.minecraft;

/**
 * Holds only four of Minecraft's many component types.
 */
public final class class_9334 {
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name");
    /** LORE */
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore");
    /** PROFILE */
    public static final class_9331<class_9296> field_49617 = new class_9331<>("minecraft:profile");
    public static final class_9331<class_1844> POTION_CONTENTS = new class_9331<>("minecraft:potion_contents");

    private class_9334() {}
}
