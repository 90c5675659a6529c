/*
 * Loads the mod once on the client side from a config file that sets magicNumber to -5, below its
 * range, and the introduction to "Hi ", with logDirtBlock and items left out. The tests then read
 * the startup log, the creative tabs and the config screen through Game.
 */
package com.example.level;

import static com.example.level.Game.run;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** On a client, with a config file that lacks two keys and has a negative magic number. */
class ClientTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void load() throws Exception {
        // -5 fails the range check of 0 and up, so 42 takes its place, as the config screen test
        // expects.
        Game.load(Dist.CLIENT, dir, "magicNumber = -5\nmagicNumberIntroduction = \"Hi \"\n");
    }

    @Test
    void clientSetupRunsAfterCommonSetup() {
        assertTrue(Game.loadLog.indexOf("HELLO FROM COMMON SETUP") < Game.loadLog.indexOf("HELLO FROM CLIENT SETUP"));
        assertTrue(Game.loadLog.contains("MINECRAFT NAME >> Zed"));
    }

    @Test
    void buildingBlocksGetsTheBlockAndTheModsTabComesAfterCombat() {
        // The backslash line ends keep the space after Combat's colon, which a text block would
        // otherwise strip; that tab lists no items.
        assertEquals("""
                Building Blocks [icon none]: leveluprpg:example_block
                Combat [icon none]: \n\
                LevelUP RPG [icon leveluprpg:example_item]: leveluprpg:example_item
                """, run("tabs"));
    }

    @Test
    void configScreenShowsDefaultsForMissingAndOutOfRangeValues() throws Exception {
        assertEquals("""
                logDirtBlock = true
                magicNumber = 42
                magicNumberIntroduction = Hi \n\
                items = [minecraft:iron_ingot]
                """, run("config"));
        assertTrue(Game.loadLog.contains("Hi 42"));
        assertTrue(Files.readString(dir.resolve("config/leveluprpg-common.toml")).contains("logDirtBlock = true"));
    }
}
