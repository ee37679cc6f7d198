// Stand-in for the game's enchantment registry: the vanilla enchantments the mod's rules name, with their game values.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

/**
 * The game's Enchantments holds registry keys that are resolved against data-driven enchantments,
 * but here each constant is a ready Holder, built and added to ALL when the class loads.
 */
public final class Enchantments {
    /** Every registered enchantment, in registration order: what an enchanting pass picks from. */
    public static final List<Holder<Enchantment>> ALL = new ArrayList<>();

    public static final Holder<Enchantment> SHARPNESS = register("sharpness", ItemTags.SHARP_WEAPON_ENCHANTABLE, 5, 1, 11, 21, 1, EnchantmentTags.DAMAGE_EXCLUSIVE,
            effect(EnchantmentEffectComponents.DAMAGE, 1.0F, 0.5F, null), EnchantmentTags.DAMAGE_EXCLUSIVE);
    public static final Holder<Enchantment> SMITE = register("smite", ItemTags.SHARP_WEAPON_ENCHANTABLE, 5, 5, 8, 25, 2, EnchantmentTags.DAMAGE_EXCLUSIVE,
            effect(EnchantmentEffectComponents.DAMAGE, 2.5F, 2.5F, target -> target.undead), EnchantmentTags.DAMAGE_EXCLUSIVE);
    public static final Holder<Enchantment> FIRE_ASPECT = register("fire_aspect", ItemTags.SHARP_WEAPON_ENCHANTABLE, 2, 10, 20, 60, 4, null, Map.of());
    public static final Holder<Enchantment> DENSITY = register("density", ItemTags.MACE_ENCHANTABLE, 5, 5, 8, 25, 2, null,
            effect(EnchantmentEffectComponents.SMASH_DAMAGE_PER_FALLEN_BLOCK, 0.5F, 0.5F, null));
    public static final Holder<Enchantment> POWER = register("power", ItemTags.BOW_ENCHANTABLE, 5, 1, 10, 16, 1, null, Map.of());
    public static final Holder<Enchantment> FLAME = register("flame", ItemTags.BOW_ENCHANTABLE, 1, 20, 0, 50, 4, null, Map.of());
    public static final Holder<Enchantment> INFINITY = register("infinity", ItemTags.BOW_ENCHANTABLE, 1, 20, 0, 50, 8, null, Map.of());
    public static final Holder<Enchantment> QUICK_CHARGE = register("quick_charge", ItemTags.CROSSBOW_ENCHANTABLE, 3, 12, 20, 50, 2, null, Map.of());
    public static final Holder<Enchantment> LOYALTY = register("loyalty", ItemTags.TRIDENT_ENCHANTABLE, 3, 12, 7, 50, 2, null, Map.of());
    public static final Holder<Enchantment> RIPTIDE = register("riptide", ItemTags.TRIDENT_ENCHANTABLE, 3, 17, 7, 50, 4, null,
            effect(EnchantmentEffectComponents.TRIDENT_SPIN_ATTACK_STRENGTH, 1.5F, 0.75F, null));
    public static final Holder<Enchantment> CHANNELING = register("channeling", ItemTags.TRIDENT_ENCHANTABLE, 1, 25, 0, 50, 8, null, Map.of());
    public static final Holder<Enchantment> FEATHER_FALLING = register("feather_falling", ItemTags.FOOT_ARMOR_ENCHANTABLE, 4, 5, 6, 11, 2, null, Map.of());
    public static final Holder<Enchantment> EFFICIENCY = register("efficiency", ItemTags.MINING_ENCHANTABLE, 5, 1, 10, 51, 1, null, Map.of());
    public static final Holder<Enchantment> LURE = register("lure", ItemTags.FISHING_ENCHANTABLE, 3, 15, 9, 65, 4, null, Map.of());
    public static final Holder<Enchantment> BINDING_CURSE = register("binding_curse", ItemTags.EQUIPPABLE_ENCHANTABLE, 1, 25, 0, 50, 8, null, Map.of(),
            EnchantmentTags.CURSE);

    private Enchantments() {
    }

    /**
     * Costs are linear: the minimum starts at minBase and grows by perLevel; the maximum is maxBase
     * above level 1 and grows the same (or stays, for perLevel 0).
     */
    @SafeVarargs
    private static Holder<Enchantment> register(String id, TagKey<Item> items, int maxLevel, int minBase, int perLevel, int maxBase, int anvilCost,
            TagKey<Enchantment> exclusiveSet, Map<DataComponentType<?>, List<?>> effects, TagKey<Enchantment>... tags) {
        // Both costs take the same perLevel, so quick charge, loyalty and riptide get a maximum
        // cost that rises from 50 with each level, where the game holds theirs at a constant 50.
        Enchantment enchantment = new Enchantment(Component.translatable("enchantment.minecraft." + id),
                new Enchantment.EnchantmentDefinition(items, items, maxLevel, new Enchantment.Cost(minBase, perLevel), new Enchantment.Cost(maxBase, perLevel),
                        anvilCost), exclusiveSet, effects);
        Holder<Enchantment> holder = new Holder<>(enchantment, tags);
        ALL.add(holder);
        return holder;
    }

    /** One value effect adding base at level 1 and perLevel for each level above, needing requirement of the target when given. */
    private static Map<DataComponentType<?>, List<?>> effect(DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> type, float base,
            float perLevel, Predicate<Entity> requirement) {
        EnchantmentValueEffect add = (level, random, value) -> value + base + perLevel * (level - 1);
        return Map.of(type, List.of(new ConditionalEffect<>(add, Optional.ofNullable(requirement))));
    }
}
