// Stand-in for Minecraft's arrow: flies with gravity, sticks in the first solid block, carries its weapon.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private final ItemStack firedFromWeapon;
    private boolean inGround;

    protected AbstractArrow(Level level, LivingEntity owner, ItemStack weapon) {
        super(level);
        setOwner(owner);
        snapTo(owner.getEyePosition());
        firedFromWeapon = weapon.copy();
    }

    @Override
    public ItemStack getWeaponItem() {
        return firedFromWeapon;
    }

    public boolean isNoPhysics() {
        return noPhysics;
    }

    public void setNoPhysics(boolean noPhysics) {
        this.noPhysics = noPhysics;
    }

    /** Without physics the arrow passes through blocks and feels no gravity. */
    @Override
    public void tick() {
        if (inGround && !noPhysics) {
            return;
        }
        Vec3 next = position().add(getDeltaMovement());
        BlockPos nextPos = BlockPos.containing(next.x, next.y, next.z);
        // Only the block at the next position is checked; Minecraft traces the whole path and also
        // hits entities.
        if (!noPhysics && level().getBlock(nextPos) != Blocks.AIR) {
            onHitBlock(new BlockHitResult(next, nextPos));
            return;
        }
        inGround = false;
        snapTo(next);
        // No air drag here, unlike Minecraft's arrow.
        if (!noPhysics) {
            setDeltaMovement(getDeltaMovement().add(new Vec3(0.0D, -0.05D, 0.0D)));
        }
    }

    protected void onHitBlock(BlockHitResult result) {
        inGround = true;
        setDeltaMovement(Vec3.ZERO);
    }
}
