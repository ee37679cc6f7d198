// Stand-in for Minecraft's items (those the mod's rules and jobs name), with their game values.
package net.minecraft.world.item;

import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item AIR = new Item(0, 0, 0.0D);
    public static final Item ARROW = new Item(0, 0, 0.0D);
    public static final Item BOOK = new Item(1, 0, 0.0D);
    /**
     * Items carry only the listed tags; Minecraft's sword is also in the sword and fire aspect
     * enchantable tags.
     */
    public static final Item DIAMOND_SWORD = new Item(10, 1561, 6.0D, ItemTags.SHARP_WEAPON_ENCHANTABLE, ItemTags.DURABILITY_ENCHANTABLE);
    public static final Item DIAMOND_PICKAXE = new Item(10, 1561, 4.0D, ItemTags.MINING_ENCHANTABLE, ItemTags.DURABILITY_ENCHANTABLE);
    public static final Item DIAMOND_CHESTPLATE = new Item(10, 528, 0.0D, ItemTags.ARMOR_ENCHANTABLE, ItemTags.EQUIPPABLE_ENCHANTABLE, ItemTags.DURABILITY_ENCHANTABLE);
    public static final Item BOW = new BowItem();
    public static final Item CROSSBOW = new Item(1, 465, 0.0D, ItemTags.CROSSBOW_ENCHANTABLE, ItemTags.DURABILITY_ENCHANTABLE);
    public static final Item ELYTRA = new Item(0, 432, 0.0D, ItemTags.EQUIPPABLE_ENCHANTABLE, ItemTags.DURABILITY_ENCHANTABLE);
    public static final Item TRIDENT = new Item(1, 250, 8.0D, ItemTags.TRIDENT_ENCHANTABLE, ItemTags.DURABILITY_ENCHANTABLE);
    public static final Item FIREWORK_ROCKET = new FireworkRocketItem();

    private Items() {
    }
}
