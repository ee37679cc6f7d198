// Stand-in for Minecraft's enchantment effect components (the value effects the stand-in's enchantments use).
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

/**
 * Holds only three of Minecraft's many effect component types.
 */
public final class EnchantmentEffectComponents {
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> DAMAGE = new DataComponentType<>();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> SMASH_DAMAGE_PER_FALLEN_BLOCK = new DataComponentType<>();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> TRIDENT_SPIN_ATTACK_STRENGTH = new DataComponentType<>();

    private EnchantmentEffectComponents() {
    }
}
