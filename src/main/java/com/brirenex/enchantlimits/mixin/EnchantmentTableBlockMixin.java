package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.BookshelfOffsetsAccess;

import java.util.List;

import net.minecraft.class_2331;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin({class_2331.class})
public abstract class EnchantmentTableBlockMixin implements BookshelfOffsetsAccess {
   @Shadow
   @Mutable
   @Final
   public static List<class_2338> field_36535;

   // The static list is shared by every table, so this changes offsets for all of them. @Mutable
   // allows the final field to be reassigned.
   @Override
   public void enchantlimits$setBookshelfOffsets(List<class_2338> offsets) {
      field_36535 = offsets;
   }
}
