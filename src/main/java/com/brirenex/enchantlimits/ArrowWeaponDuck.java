/*
 * Interface through which an arrow entity holds and returns the weapon stack that shot it.
 */
package com.brirenex.enchantlimits;

import net.minecraft.world.item.ItemStack;

public interface ArrowWeaponDuck {
   ItemStack enchantlimits$getSourceWeapon();

   void enchantlimits$setSourceWeapon(ItemStack weapon);
}
