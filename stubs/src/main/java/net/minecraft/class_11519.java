// Stand-in for Minecraft's DialogActionButtonData (class_11519).
package net.minecraft;

import java.util.Optional;

public record class_11519(class_11416 comp_4390, Optional<class_11521> comp_4391) {}
