package com.brirenex.enchantlimits;

import com.brirenex.enchantlimits.config.EnchantLimitsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

/**
 * The enchanting table's bookshelf offsets for the configured radius and height.
 */
public final class BookshelfOffsets {
    private BookshelfOffsets() {
    }

    /**
     * Every offset up to bookshelfMaxRadius blocks out horizontally, outside the 3x3 around the
     * table, on bookshelfHeight layers from the table's floor up. Radius 2 and height 2 give the
     * vanilla 32.
     */
    public static List<BlockPos> compute() {
        int radius = EnchantLimitsConfig.CONFIG.bookshelfMaxRadius.get();
        int height = EnchantLimitsConfig.CONFIG.bookshelfHeight.get();
        List<BlockPos> offsets = new ArrayList<>();
        for (int y = 0; y < height; y++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    if (Math.abs(x) > 1 || Math.abs(z) > 1) {
                        offsets.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
        return List.copyOf(offsets);
    }
}
