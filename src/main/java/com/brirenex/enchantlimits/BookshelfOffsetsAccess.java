package com.brirenex.enchantlimits;

import java.util.List;

import net.minecraft.core.BlockPos;

/**
 * Implemented on the enchanting table block by a mixin; lets callers replace its bookshelf offsets.
 */
public interface BookshelfOffsetsAccess {
    /**
     * Replaces the whole offset list; called whenever radius or height may have changed.
     */
    void enchantlimits$setBookshelfOffsets(List<BlockPos> offsets);
}
