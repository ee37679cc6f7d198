// Stand-in for Minecraft's item: its tags, enchantability, durability and attack damage.
package net.minecraft.world.item;

import java.util.List;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class Item {
    public static final String BASE_ATTACK_DAMAGE_ID = "minecraft:base_attack_damage";

    private final int enchantmentValue;
    private final int maxDamage;
    private final ItemAttributeModifiers attributeModifiers;
    private final Set<TagKey<Item>> tags;

    /** A positive attack damage becomes the item's base attack damage modifier. */
    @SafeVarargs
    public Item(int enchantmentValue, int maxDamage, double attackDamage, TagKey<Item>... tags) {
        this.enchantmentValue = enchantmentValue;
        this.maxDamage = maxDamage;
        this.attributeModifiers = attackDamage <= 0.0D ? ItemAttributeModifiers.EMPTY : new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(
                Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, attackDamage, AttributeModifier.Operation.ADD_VALUE),
                ItemAttributeModifiers.Display.Default.INSTANCE)));
        this.tags = Set.of(tags);
    }

    public int getEnchantmentValue() {
        return enchantmentValue;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public ItemAttributeModifiers attributeModifiers() {
        return attributeModifiers;
    }

    public boolean is(TagKey<Item> tag) {
        return tags.contains(tag);
    }

    /** Extra melee damage the item adds to a hit; none for a plain item. */
    public float getAttackDamageBonus(Entity target, float damage, DamageSource source) {
        return 0.0F;
    }
}
