// Stand-in for Minecraft's server-side player.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public boolean spectator;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /**
     * Returns the field; Minecraft checks game mode.
     */
    public boolean isSpectator() {
        return spectator;
    }
}
