// Stand-in for Minecraft's lightning bolt, and the player who called it.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private ServerPlayer cause;

    public LightningBolt(Level level) {
        super(level);
    }

    public ServerPlayer getCause() {
        return cause;
    }

    public void setCause(ServerPlayer cause) {
        this.cause = cause;
    }
}
