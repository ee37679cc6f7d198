// Stand-in for Minecraft's bow: the ticks drawn become the shot's power.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem {
    public BowItem() {
        super(1, 384, ItemTags.BOW_ENCHANTABLE, ItemTags.DURABILITY_ENCHANTABLE);
    }

    /** Releasing the string after being drawn since use began (timeLeft counts down from the use duration). */
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return false;
        }
        float power = getPowerForTime(getUseDuration(stack, entity) - timeLeft);
        if (power < 0.1F) {
            return false;
        }
        if (level instanceof ServerLevel serverLevel) {
            shoot(serverLevel, player, InteractionHand.MAIN_HAND, stack, List.of(new ItemStack(Items.ARROW)), power * 3.0F, 1.0F, power == 1.0F, null);
        }
        return true;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }

    /** 20 ticks give full power. */
    public static float getPowerForTime(int ticks) {
        float seconds = ticks / 20.0F;
        return Math.min((seconds * seconds + seconds * 2.0F) / 3.0F, 1.0F);
    }
}
