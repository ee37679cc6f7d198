/*
 * Exposes the menu's shadowed player field through IHasEnchantLimitsPlayer, so AnvilMenu hooks can
 * reach the player who owns the combiner menu.
 */
package com.brirenex.enchantlimits.mixin;

import com.brirenex.enchantlimits.api.IHasEnchantLimitsPlayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ItemCombinerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ItemCombinerMenu.class)
public abstract class ItemCombinerMenuMixin implements IHasEnchantLimitsPlayer {
    @Shadow protected Player player;

    @Override
    public Player enchantlimits$getPlayer() {
        return this.player;
    }
}
