// Stand-in for Minecraft's enchantment tags.
package net.minecraft.tags;

import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {
    public static final TagKey<Enchantment> CURSE = new TagKey<>("minecraft:curse");
    public static final TagKey<Enchantment> DAMAGE_EXCLUSIVE = new TagKey<>("minecraft:exclusive_set/damage");

    private EnchantmentTags() {
    }
}
