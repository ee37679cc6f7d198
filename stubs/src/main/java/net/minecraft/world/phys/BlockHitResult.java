// Stand-in for Minecraft's block hit: where a projectile met a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(Vec3 location, BlockPos blockPos) {
}
