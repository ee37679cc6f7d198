/*
 * Places a ring of bookshelves around a table at (0, 64, 0) and reads the bottom slot's cost for a
 * diamond sword. It checks how the bookshelf cap, the table level limit, the radius and the height
 * change that cost.
 */
package com.brirenex.enchantlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class EnchantingTableTest extends ModTest {
    static final BlockPos TABLE = new BlockPos(0, 64, 0);

    /** The 40 shelves of the ring five blocks out, on the given layer above the table's floor. */
    void shelfRing(int layer) {
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                // Distance exactly 5 keeps the ring's border: 11 x 11 - 9 x 9 = 40 positions.
                if (Math.max(Math.abs(x), Math.abs(z)) == 5) {
                    level.setBlock(TABLE.offset(new BlockPos(x, layer, z)), Blocks.BOOKSHELF);
                }
            }
        }
    }

    int bottomSlot() {
        EnchantmentMenu menu = new EnchantmentMenu(level, TABLE);
        menu.slotsChanged(new ItemStack(Items.DIAMOND_SWORD));
        return menu.costs[2];
    }

    @Test
    void shelvesPastFifteenRaiseTheBottomSlotUpToTableLevels() {
        shelfRing(0);
        // Forty uncapped shelves lift the slot at least to 60, so it sits at whichever table-level
        // limit is set.
        assertEquals(30, bottomSlot());
        run("enchantlimits tablelevels 60");
        assertEquals(60, bottomSlot());
        run("enchantlimits bookshelfcap keep");
        assertEquals(30, bottomSlot());
        run("enchantlimits bookshelfradius 4");
        // At radius 4 no shelf counts, and the slot stays in the no-shelf range of 8 or less.
        assertTrue(bottomSlot() <= 8);
    }

    @Test
    void shelvesAboveTheHeightDoNotCount() {
        run("enchantlimits tablelevels 60");
        shelfRing(5);
        // Layer 5 lies above the default height's layers 0 to 4. Height 6 brings the ring in.
        assertTrue(bottomSlot() <= 8);
        run("enchantlimits bookshelfheight 6");
        assertEquals(60, bottomSlot());
    }
}
