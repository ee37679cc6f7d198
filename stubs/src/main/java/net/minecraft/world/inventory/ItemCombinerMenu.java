// Stand-in for Minecraft's two-input menu (anvil, smithing table) and the player using it.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu {
    protected Player player;
    protected ItemStack left = ItemStack.EMPTY;
    protected ItemStack right = ItemStack.EMPTY;
    protected ItemStack result = ItemStack.EMPTY;

    protected ItemCombinerMenu(Player player) {
        this.player = player;
    }

    /** Putting items in the inputs recomputes the result. */
    public void setInputs(ItemStack left, ItemStack right) {
        this.left = left;
        this.right = right;
        createResult();
    }

    public ItemStack getResult() {
        return result;
    }

    public abstract void createResult();
}
