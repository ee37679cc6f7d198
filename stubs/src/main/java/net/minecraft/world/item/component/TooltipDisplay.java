// Stand-in for Minecraft's tooltip display settings; the stand-in shows every part.
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
