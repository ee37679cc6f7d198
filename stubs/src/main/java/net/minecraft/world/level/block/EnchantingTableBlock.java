// Stand-in for Minecraft's enchanting table block: where its bookshelves may stand.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class EnchantingTableBlock extends Block {
    /** The game's 32: the ring two blocks out, on the table's level and the one above. */
    public static final List<BlockPos> BOOKSHELF_OFFSETS = IntStream.range(0, 50)
            .mapToObj(i -> new BlockPos(i % 5 - 2, i / 25, i / 5 % 5 - 2))
            .filter(pos -> Math.abs(pos.x()) == 2 || Math.abs(pos.z()) == 2).toList();

    /** A bookshelf counts when the block halfway between it and the table is air. */
    public static boolean isValidBookShelf(Level level, BlockPos table, BlockPos offset) {
        return level.getBlock(table.offset(offset)) == Blocks.BOOKSHELF
                && level.getBlock(table.offset(new BlockPos(offset.x() / 2, offset.y(), offset.z() / 2))) == Blocks.AIR;
    }
}
