/*
 * Lets other code replace the enchanting table's static bookshelf offset list through
 * BookshelfOffsetsAccess. @Mutable removes final from the shadowed field so the setter can
 * reassign it; the field then holds a reference to the passed list itself.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.BookshelfOffsetsAccess;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EnchantingTableBlock;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(EnchantingTableBlock.class)
public abstract class EnchantingTableBlockMixin implements BookshelfOffsetsAccess {
	@Mutable
	@Shadow
	@Final
	public static List<BlockPos> BOOKSHELF_OFFSETS;

	@Override
	public void enchantlimits$setBookshelfOffsets(List<BlockPos> offsets) {
		BOOKSHELF_OFFSETS = offsets;
	}
}
