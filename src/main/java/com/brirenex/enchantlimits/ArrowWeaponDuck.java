package com.brirenex.enchantlimits;

import net.minecraft.class_1799;

/**
 * Mixed into arrow entities so each can carry the weapon that shot it.
 */
public interface ArrowWeaponDuck {
   class_1799 enchantlimits$getSourceWeapon();

   void enchantlimits$setSourceWeapon(class_1799 weapon);
}
