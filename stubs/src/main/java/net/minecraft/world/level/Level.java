// Stand-in for Minecraft's level: blocks by position (air elsewhere), weather and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Level {
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public boolean raining;
    public boolean thundering;

    public Block getBlock(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR);
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return raining && thundering;
    }

    /** Nothing but air above the position. */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(block -> block.getValue() != Blocks.AIR
                && block.getKey().x() == pos.x() && block.getKey().z() == pos.z() && block.getKey().y() > pos.y());
    }

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /**
     * Does nothing here, where the game sends the sound to nearby players other than except.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
