package com.brirenex.enchantlimits;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Damage values for enchantment tooltips.
 */
public final class EnchantmentDamageTooltips {
   /**
    * The stack whose attribute tooltips are being built; set and removed by ItemStackTooltipMixin,
    * read by AttributeDisplayMixin.
    */
   public static final ThreadLocal<ItemStack> CURRENT_TOOLTIP_STACK = new ThreadLocal<>();

   private EnchantmentDamageTooltips() {
   }

   /**
    * Applies every damage effect without requirements, from every enchantment on the stack, to
    * {@code base}. Each effect gets a fresh {@link RandomSource}.
    */
   public static float applyUnconditionalDamageBonus(ItemStack stack, float base) {
      // A stack without enchantments returns base unchanged.
      ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
      float value = base;

      for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
         Enchantment enchantment = entry.getKey().value();
         int level = entry.getIntValue();

         for (var effect : enchantment.getEffects(EnchantmentEffectComponents.DAMAGE)) {
            // Effects with requirements need a context this method lacks, so they are skipped.
            if (effect.requirements().isEmpty()) {
               // Effects chain in iteration order, each taking the previous value. A new random
               // source is used per call, so random effects can give different results each time.
               value = effect.effect().process(level, RandomSource.create(), value);
            }
         }
      }

      return value;
   }
}
