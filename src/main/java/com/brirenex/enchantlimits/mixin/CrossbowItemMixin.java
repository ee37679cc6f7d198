/*
 * Redirects two calls inside crossbow code. In getChargeDuration, the enchantment level lookup is
 * capped at 4. In shootProjectile, the call that adds the projectile to the level is wrapped. When
 * looseEnchantmentRestrictions is on and the projectile is a class_1665, it first gets the firing
 * weapon recorded through ArrowWeaponDuck and has values set from the weapon's enchantment levels.
 * The spawn call then runs as before.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.ArrowWeaponDuck;
import com.brirenex.enchantlimits.EnchantLimitsConfig;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin({class_1764.class})
public abstract class CrossbowItemMixin {
   @Redirect(
      method = {"getChargeDuration"},
      at = @At(
   value = "INVOKE",
   target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;getItemEnchantmentLevel(Lnet/minecraft/world/item/enchantment/Enchantment;Lnet/minecraft/world/item/ItemStack;)I"
)
   )
   private static int enchantlimits$clampChargeQuickCharge(class_1887 enchantment, class_1799 stack) {
      // A level of 7 is read as 4; levels of 4 or below pass through unchanged.
      return Math.min(class_1890.method_8225(enchantment, stack), 4);
   }

   @Redirect(
      method = {"shootProjectile"},
      at = @At(
   value = "INVOKE",
   target = "Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z"
)
   )
   private static boolean enchantlimits$tagBoltSource(
      class_1937 level,
      class_1297 projectile,
      class_1937 world,
      class_1309 shooter,
      class_1268 hand,
      class_1799 weapon,
      class_1799 ammo,
      float soundPitch,
      boolean isCreativeMode,
      float velocity,
      float inaccuracy,
      float projectileAngle
   ) {
      // The parameters after projectile are shootProjectile's own arguments, which the redirect
      // can receive; only weapon is used.
      if (EnchantLimitsConfig.looseEnchantmentRestrictions.get() && projectile instanceof class_1665 arrow) {
         ((ArrowWeaponDuck)arrow).enchantlimits$setSourceWeapon(weapon.method_7972());
         int power = class_1890.method_8225(class_1893.field_9103, weapon);
         if (power > 0) {
            // Adds half the level plus one half, so a level of 3 raises the value by 2.0.
            arrow.method_7438(arrow.method_7448() + power * 0.5 + 0.5);
         }

         int punch = class_1890.method_8225(class_1893.field_9116, weapon);
         if (punch > 0) {
            // Only a positive level is written, so weapons without field_9116 keep the arrow's
            // existing value.
            arrow.method_7449(punch);
         }

         if (class_1890.method_8225(class_1893.field_9126, weapon) > 0 || class_1890.method_8225(class_1893.field_9124, weapon) > 0) {
            // Either of the two enchantments being present is enough; both together still give the
            // same 100.
            arrow.method_5639(100);
         }
      }

      // Runs whether or not the config branch applied, so the projectile is always spawned and the
      // original result returned.
      return level.method_8649(projectile);
   }
}
