package com.brirenex.enchantlimits;

import java.nio.file.Path;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Starts the mod as the stand-in host does, in a fresh folder, so every test begins from the
 * default config; the mixins are applied by the launcher agent the tests run under.
 */
abstract class ModTest {
    @TempDir
    Path gameDir;
    Server server;
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);

    @BeforeEach
    void startServer() throws Exception {
        server = new Server(gameDir, 4);
    }

    /** The replies of one console command, as one text. */
    String run(String command) {
        return String.join("\n", server.execute(command));
    }

    static ItemStack enchanted(Item item, Holder<Enchantment> enchantment, int level) {
        ItemStack stack = new ItemStack(item);
        stack.enchant(enchantment, level);
        return stack;
    }
}
