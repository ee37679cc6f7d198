/*
 * Lets other code replace EnchantingTableBlock's static BOOKSHELF_OFFSETS list through the
 * BookshelfOffsetsAccess interface.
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

@Mixin({EnchantingTableBlock.class})
public abstract class EnchantmentTableBlockMixin implements BookshelfOffsetsAccess {
   // Mutable drops the final modifier so the setter below can reassign this static field.
   @Shadow
   @Mutable
   @Final
   public static List<BlockPos> BOOKSHELF_OFFSETS;

   @Override
   public void enchantlimits$setBookshelfOffsets(List<BlockPos> offsets) {
      // The list reference itself is stored and the field is static, so the new offsets apply to
      // every enchanting table.
      BOOKSHELF_OFFSETS = offsets;
   }
}
