// Stand-in for Minecraft's firework rocket: used while gliding, it boosts the player and is used up.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FireworkRocketItem extends Item {
    public FireworkRocketItem() {
        super(0, 0, 0.0D);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (!player.isFallFlying()) {
            return InteractionResult.PASS;
        }
        player.setDeltaMovement(player.getLookAngle().scale(1.5D));
        player.getMainHandItem().consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
