// Stand-in for Minecraft's text colours (those the mod and the stand-in use).
package net.minecraft;

public enum ChatFormatting {
    BLUE,
    DARK_GREEN,
    GRAY,
    RED
}
