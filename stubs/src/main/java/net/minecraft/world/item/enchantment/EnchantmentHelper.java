// Stand-in for Minecraft's enchantment helper: value effects, the enchanting passes and the table's prices.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    /** Runs every effect of the type from the stack's enchantments whose requirement the target meets. */
    private static float processEffects(DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> type, ItemStack stack, Entity target, float value) {
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : stack.getEnchantments().entrySet()) {
            for (ConditionalEffect<EnchantmentValueEffect> effect : entry.getKey().value().getEffects(type)) {
                if (effect.requirements().map(requirement -> requirement.test(target)).orElse(true)) {
                    value = effect.effect().process(entry.getIntValue(), RandomSource.create(), value);
                }
            }
        }
        return value;
    }

    public static float modifyDamage(ServerLevel level, ItemStack tool, Entity entity, DamageSource source, float damage) {
        return processEffects(EnchantmentEffectComponents.DAMAGE, tool, entity, damage);
    }

    public static float modifyFallBasedDamage(ServerLevel level, ItemStack tool, Entity entity, DamageSource source, float damage) {
        return processEffects(EnchantmentEffectComponents.SMASH_DAMAGE_PER_FALLEN_BLOCK, tool, entity, damage);
    }

    public static float getTridentSpinAttackStrength(ItemStack stack, LivingEntity entity) {
        return processEffects(EnchantmentEffectComponents.TRIDENT_SPIN_ATTACK_STRENGTH, stack, entity, 0.0F);
    }

    /** After a hit; the stand-in's enchantments have no post-attack effects of their own. */
    public static void doPostAttackEffectsWithItemSource(ServerLevel level, Entity target, DamageSource source, ItemStack itemSource) {
    }

    /** The level cost the table offers in a slot (0 top, 2 bottom); more than 15 bookshelves do not count. */
    public static int getEnchantmentCost(RandomSource random, int slot, int bookshelves, ItemStack stack) {
        if (stack.getItem().getEnchantmentValue() <= 0) {
            return 0;
        }
        if (bookshelves > 15) {
            bookshelves = 15;
        }
        int cost = random.nextInt(8) + 1 + (bookshelves >> 1) + random.nextInt(bookshelves + 1);
        if (slot == 0) {
            return Math.max(cost / 3, 1);
        }
        return slot == 1 ? cost * 2 / 3 + 1 : Math.max(cost, bookshelves * 2);
    }

    /**
     * An enchanting pass at a power: for each enchantment that fits the stack, the highest level from
     * getMaxLevel() down whose cost range holds the power. An unenchantable stack gets none.
     */
    public static List<EnchantmentInstance> selectEnchantment(RandomSource random, ItemStack stack, int power, Stream<Holder<Enchantment>> possible) {
        List<EnchantmentInstance> results = new ArrayList<>();
        if (stack.getItem().getEnchantmentValue() <= 0) {
            return results;
        }
        possible.filter(holder -> stack.is(Items.BOOK) || holder.value().isPrimaryItem(stack)).forEach(holder -> {
            Enchantment enchantment = holder.value();
            for (int level = enchantment.getMaxLevel(); level >= enchantment.getMinLevel(); level--) {
                if (power >= enchantment.getMinCost(level) && power <= enchantment.getMaxCost(level)) {
                    results.add(new EnchantmentInstance(holder, level));
                    break;
                }
            }
        });
        return results;
    }
}
