/*
 * Exercises the enchantlimits server command end to end. It covers the status listing and who may
 * run it, and each setter's reply. It also checks the line each setter writes to
 * serverconfig/enchantlimits-server.toml and the value a new server on the same folder reads back.
 * Bad arguments must leave the file untouched. Radius, height and an edited file must reach the
 * table as bookshelf offsets.
 */
package com.brirenex.enchantlimits;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EnchantingTableBlock;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import standin.Server;

class EnchantLimitsCommandTest extends ModTest {
    Path configFile() {
        return gameDir.resolve("serverconfig/enchantlimits-server.toml");
    }

    @Test
    void statusListsEverySettingForGamemastersOnly() throws Exception {
        String status = run("/enchantlimits");
        assertEquals(status, run("enchantlimits status"));
        // The expected defaults. Each is matched as an indented line after a newline, so a name
        // inside another line's text cannot pass.
        for (String line : new String[] {"levelcap: UNLIMITED", "scaling: LINEAR", "incompatible: allow", "anvilcap: remove",
                "priorworkpenalty: remove", "maxxpcost: 40", "tablelevels: 30", "bookshelfcap: remove", "bookshelfradius: 5",
                "bookshelfheight: 5", "applicability: loose"}) {
            assertTrue(status.contains("\n " + line), line);
        }
        // At permission level 2 the command prints the config heading. At level 1 it is rejected
        // as if unknown.
        assertTrue(new Server(gameDir, 2).execute("enchantlimits").get(0).startsWith("Remove Enchantment Limits config:"));
        assertEquals("Unknown or incomplete command at 'enchantlimits'", String.join("", new Server(gameDir, 1).execute("enchantlimits")));
    }

    /** Jobs 2-12: each setter confirms, saves to the file, and its getter reads the value back after a restart. */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "levelcap custom 100 | Enchantment level cap set to CUSTOM (100). | customLevelCap = 100 | levelcap | Enchantment level cap is CUSTOM (100)",
        "levelcap custom 9;levelcap unlimited | Enchantment level cap set to UNLIMITED (255). | levelCapMode = \"UNLIMITED\" | levelcap | Enchantment level cap is UNLIMITED",
        "scaling vanilla | Enchantment scaling set to VANILLA. | enchantmentScalingMode = \"VANILLA\" | scaling | Enchantment scaling is VANILLA",
        "incompatible block | Incompatible enchantments are now BLOCKED. | allowIncompatibleEnchantments = false | incompatible | Incompatible enchantments are BLOCKED.",
        "anvilcap keep | Anvil 40-level cap is now KEPT. | removeAnvilCostCap = false | anvilcap | Anvil 40-level cap is KEPT (threshold 40)",
        "priorworkpenalty keep | Anvil prior work penalty is now KEPT. | removePriorWorkPenalty = false | priorworkpenalty | Anvil prior work penalty is KEPT",
        "maxxpcost 100 | Anvil max XP cost threshold set to 100. | maxXpCost = 100 | maxxpcost | Anvil max XP cost threshold is 100 (only",
        "tablelevels 60 | Enchanting table max level cost set to 60. | enchantingTableMaxLevelCost = 60 | tablelevels | Enchanting table max level cost is 60",
        "bookshelfcap keep | Enchanting table's 15-bookshelf cap is now KEPT. | removeBookshelfCap = false | bookshelfcap | Enchanting table's 15-bookshelf cap is KEPT",
        "bookshelfradius 7 | Enchanting table bookshelf radius set to 7. | bookshelfMaxRadius = 7 | bookshelfradius | Enchanting table bookshelf radius is 7 (vanilla is 2).",
        "bookshelfheight 3 | Enchanting table bookshelf height set to 3. | bookshelfHeight = 3 | bookshelfheight | Enchanting table bookshelf height is 3 (vanilla is 2).",
        "applicability vanilla | Enchantment applicability is now VANILLA. | looseEnchantmentRestrictions = false | applicability | Enchantment applicability is VANILLA (",
    })
    void setterSavesAndGetterReadsBackAfterRestart(String commands, String confirmation, String savedLine, String getter, String reading) throws Exception {
        // Commands split on ';' run in order and only the last reply is checked. The second row
        // thus proves that unlimited overrides an earlier custom 9 and reports 255.
        String reply = "";
        for (String command : commands.split(";")) {
            reply = run("enchantlimits " + command);
        }
        assertEquals(confirmation, reply);
        // The saved line must be tab-indented and end at a newline, so customLevelCap = 100 cannot
        // be matched by customLevelCap = 1000.
        assertTrue(Files.readString(configFile()).contains("\t" + savedLine + "\n"), savedLine);
        // Replacing the server before the getter runs makes the read-back go through a fresh start
        // on the saved folder.
        server = new Server(gameDir, 4);
        // The message supplier reruns the getter only on failure, to show the actual reply.
        assertTrue(run("enchantlimits " + getter).startsWith(reading), () -> run("enchantlimits " + getter));
    }

    @Test
    void malformedOrOutOfRangeArgumentsAreRefusedBeforeAnyHandler() throws Exception {
        String saved = Files.readString(configFile());
        // Each command gives a number out of range (cap 0 or 256, radius 1 or 17, height 0 or 9,
        // cost or levels 0), omits a number, names an unknown mode, or gives text for an integer.
        // The file read above must come back identical.
        for (String command : new String[] {"levelcap custom 0", "levelcap custom 256", "levelcap custom", "maxxpcost 0", "tablelevels 0",
                "bookshelfradius 1", "bookshelfradius 17", "bookshelfheight 0", "bookshelfheight 9", "scaling fast", "maxxpcost ten"}) {
            String reply = run("enchantlimits " + command);
            assertTrue(reply.startsWith("Integer must not be") || reply.startsWith("Unknown or incomplete") || reply.startsWith("Expected integer"),
                    command + ": " + reply);
        }
        assertEquals(saved, Files.readString(configFile()));
    }

    @Test
    void radiusHeightAndReloadGiveTheTableTheComputedOffsets() throws Exception {
        // The defaults of radius 5 and height 5 give an 11 by 11 square minus the central 3 by 3.
        // That is 112 offsets per layer, times 5 layers, 560 in all.
        assertEquals(BookshelfOffsets.compute(), EnchantingTableBlock.BOOKSHELF_OFFSETS);
        assertEquals((11 * 11 - 9) * 5, EnchantingTableBlock.BOOKSHELF_OFFSETS.size());
        run("enchantlimits bookshelfradius 2");
        run("enchantlimits bookshelfheight 2");
        // Radius 2 and height 2 leave 25 - 9 = 16 offsets on each of two layers, each exactly 2
        // out.
        assertEquals(32, EnchantingTableBlock.BOOKSHELF_OFFSETS.size());
        assertTrue(EnchantingTableBlock.BOOKSHELF_OFFSETS.stream()
                .allMatch(pos -> Math.max(Math.abs(pos.x()), Math.abs(pos.z())) == 2 && (pos.y() == 0 || pos.y() == 1)));

        // The file is edited by hand and then the server re-checks its config files. The table
        // must take radius 3 without any command.
        Files.writeString(configFile(), Files.readString(configFile()).replace("bookshelfMaxRadius = 2", "bookshelfMaxRadius = 3"));
        server.checkConfigFiles();
        assertTrue(EnchantingTableBlock.BOOKSHELF_OFFSETS.contains(new BlockPos(-3, 1, 3)));
        assertEquals(BookshelfOffsets.compute(), EnchantingTableBlock.BOOKSHELF_OFFSETS);
        // (1, 0, 1) lies in the 3x3 around the table, which compute never fills.
        assertFalse(EnchantingTableBlock.BOOKSHELF_OFFSETS.contains(new BlockPos(1, 0, 1)));
    }
}
