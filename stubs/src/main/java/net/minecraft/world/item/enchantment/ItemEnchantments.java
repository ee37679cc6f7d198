// Stand-in for Minecraft's enchantments on a stack, with their levels.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new Object2IntLinkedOpenHashMap<>());

    private final Object2IntLinkedOpenHashMap<Holder<Enchantment>> enchantments;

    public ItemEnchantments(Object2IntMap<Holder<Enchantment>> enchantments) {
        this.enchantments = new Object2IntLinkedOpenHashMap<>(enchantments);
    }

    /** 0 when the enchantment is absent. */
    public int getLevel(Holder<Enchantment> enchantment) {
        return enchantments.getInt(enchantment);
    }

    /**
     * Gives the map's live key view, where the game wraps it as unmodifiable.
     */
    public Set<Holder<Enchantment>> keySet() {
        return enchantments.keySet();
    }

    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return enchantments.object2IntEntrySet();
    }
}
