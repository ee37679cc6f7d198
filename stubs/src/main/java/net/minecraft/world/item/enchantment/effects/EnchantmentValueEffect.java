// Stand-in for Minecraft's value effect: changes a number (damage, strength) by the enchantment's level.
package net.minecraft.world.item.enchantment.effects;

import net.minecraft.util.RandomSource;

@FunctionalInterface
public interface EnchantmentValueEffect {
    float process(int level, RandomSource random, float value);
}
