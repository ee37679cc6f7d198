// Stand-in for Minecraft's thrown trident, which handles its own Loyalty and Channeling.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    public ThrownTrident(Level level, LivingEntity owner, ItemStack weapon) {
        super(level, owner, weapon);
    }
}
