// Stand-in for Minecraft's DialogButtonData (class_11416): label, tooltip and width.
package net.minecraft;

import java.util.Optional;

public record class_11416(class_2561 comp_4298, Optional<class_2561> comp_4299, int comp_4300) {}
