// Stand-in for Minecraft's blocks (those the table and the arrows meet).
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block BOOKSHELF = new Block();
    public static final Block ENCHANTING_TABLE = new EnchantingTableBlock();

    private Blocks() {
    }
}
