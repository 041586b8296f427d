// Stand-in for Minecraft's DialogCommonData (class_11417): title, body and inputs.
package net.minecraft;

import java.util.List;

public record class_11417(class_2561 comp_4301, List<class_11432> comp_4304, List<class_11424> comp_4394) {}
