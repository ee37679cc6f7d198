/*
 * Exposes the player owning a combiner menu, so anvil hooks can reach it.
 */
package com.brirenex.enchantlimits.api;

import net.minecraft.world.entity.player.Player;

public interface IHasEnchantLimitsPlayer {
    Player enchantlimits$getPlayer();
}
