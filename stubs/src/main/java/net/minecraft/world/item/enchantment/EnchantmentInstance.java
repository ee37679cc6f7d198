// Stand-in for Minecraft's enchantment at a level, as an enchanting pass offers it.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

public record EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
}
