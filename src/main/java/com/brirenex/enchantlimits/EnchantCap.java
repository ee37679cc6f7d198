package com.brirenex.enchantlimits;

import net.minecraft.class_1887;
import net.minecraft.class_3532;

public final class EnchantCap {
   public static final int ABSOLUTE_MAX = 255;

   private EnchantCap() {
   }

   public static int max(int vanillaMax, boolean natural) {
      // Natural generation keeps the vanilla max only while the config flag and
      // NaturalEnchantGuard both allow it.
      if (natural && (Boolean)EnchantLimitsConfig.naturalGenerationUsesVanillaMax.get() && NaturalEnchantGuard.active()) {
         return vanillaMax;
      } else {
         // Otherwise the configured cap applies; 255 matches ABSOLUTE_MAX.
         return (LevelCapMode)EnchantLimitsConfig.levelCapMode.get() == LevelCapMode.UNLIMITED ? 255 : class_3532.method_15340((Integer)EnchantLimitsConfig.customLevelCap.get(), 1, 255);
      }
   }

   public static int scaledCostLevel(class_1887 enchantment, int level) {
      // In VANILLA mode a level of 10 with method_8183() of 5 is costed as 5.
      return (ScalingMode)EnchantLimitsConfig.enchantmentScalingMode.get() == ScalingMode.VANILLA
            ? Math.min(level, enchantment.method_8183()) : level;
   }
}
