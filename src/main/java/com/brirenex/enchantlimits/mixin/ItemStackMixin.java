/*
 * Runs at the start of ItemStack's enchant method. Levels of 127 or less fall through to the
 * normal method untouched. Higher levels get their enchantment entry appended directly to the
 * stack's tag, and the original method is then skipped.
 */
package com.brirenex.enchantlimits.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1799.class})
public abstract class ItemStackMixin {
   @Inject(
      method = {"enchant"},
      at = {@At("HEAD")},
      cancellable = true
   )
   private void enchantlimits$enchantFullLevel(class_1887 enchantment, int level, CallbackInfo ci) {
      // Levels above 127 are written straight into the enchantment list, capped at 255.
      if (level > 127) {
         // Casting through Object is needed because the mixin class is unrelated to class_1799 at
         // compile time.
         class_1799 self = (class_1799)(Object)this;
         class_2487 tag = self.method_7948();
         // Type 9 is the NBT list tag, so an empty list is created when Enchantments is absent.
         if (!tag.method_10573("Enchantments", 9)) {
            tag.method_10566("Enchantments", new class_2499());
         }

         // Reads the entries as compound tags (type 10); a requested level of 300 is stored as
         // 255.
         tag.method_10554("Enchantments", 10).add(class_1890.method_37426(class_1890.method_37423(enchantment), Math.min(level, 255)));
         // Cancelling keeps the original method from adding a second entry.
         ci.cancel();
      }
   }
}
