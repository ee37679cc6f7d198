/*
 * Works out the highest enchantment level the mod allows and the level used when pricing an
 * enchantment, both read from EnchantLimitsConfig on every call.
 */
package com.brirenex.enchantlimits;

import com.brirenex.enchantlimits.config.EnchantLimitsConfig;
import com.brirenex.enchantlimits.config.LevelCapMode;
import com.brirenex.enchantlimits.config.ScalingMode;

import net.minecraft.util.Mth;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantCap {
   public static final int ABSOLUTE_MAX = 255;

   private EnchantCap() {
   }

   /**
    * The vanilla maximum is returned only when all three checks pass, including
    * NaturalEnchantGuard reporting active; a custom cap of 0 becomes 1 and 300 becomes 255.
    */
   public static int max(int vanillaMax, boolean natural) {
      if (natural && EnchantLimitsConfig.CONFIG.naturalGenerationUsesVanillaMax.get() && NaturalEnchantGuard.active()) {
         return vanillaMax;
      } else {
         // Otherwise the configured cap applies.
         return EnchantLimitsConfig.CONFIG.levelCapMode.get() == LevelCapMode.UNLIMITED ? ABSOLUTE_MAX : Mth.clamp(EnchantLimitsConfig.CONFIG.customLevelCap.get(), 1, ABSOLUTE_MAX);
      }
   }

   /**
    * In any other scaling mode the full level is costed unchanged.
    */
   public static int scaledCostLevel(Enchantment enchantment, int level) {
      // In VANILLA mode a level of 10 with getMaxLevel() of 5 is costed as 5.
      return EnchantLimitsConfig.CONFIG.enchantmentScalingMode.get() == ScalingMode.VANILLA
            ? Math.min(level, enchantment.getMaxLevel()) : level;
   }
}
