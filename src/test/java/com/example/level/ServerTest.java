/*
 * Loads the mod once on a dedicated server with every config key changed, then drives it with
 * console verbs and with slash commands. A command is typed by a player, or by the console when
 * the line starts with a slash. Players are shared across the tests, so each test uses names of
 * its own. Output sent to a player or to the console shows after that name in brackets.
 */
package com.example.level;

import static com.example.level.Game.run;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.neoforged.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** On a dedicated server with an edited config file; each test has players of its own. */
class ServerTest {
    /**
     * This is the notice the mod sends when a player has XP to spend.
     */
    static final String NOTICE = "✨ Hai nuovi punti statistica disponibili!";

    @BeforeAll
    static void load(@TempDir Path dir) throws Exception {
        Game.load(Dist.DEDICATED_SERVER, dir, "logDirtBlock = false\nmagicNumber = 7\nmagicNumberIntroduction = \"Magic: \"\nitems = [\"a:b\"]\n");
    }

    static ServerPlayer player(String name) {
        // The name is looked up on each call, because after die the map holds a new player object.
        return Game.main.server.players.get(name);
    }

    @Test
    void loadingRegistersAndSetsUpFromTheEditedConfigWithoutTheClientClass() {
        for (String line : List.of("HELLO FROM COMMON SETUP", "Magic: 7\n", "ITEM >> a:b", "HELLO from server starting"))
            assertTrue(Game.loadLog.contains(line), line);
        assertFalse(Game.loadLog.contains("DIRT BLOCK") || Game.loadLog.contains("CLIENT SETUP"));
        assertEquals("", run("config"));
        assertEquals("leveluprpg:example_block", BuiltInRegistries.ITEM.getKey(LevelUpRPG.EXAMPLE_BLOCK_ITEM.get()).toString());
        assertEquals(new FoodProperties(1, 2f, true), LevelUpRPG.EXAMPLE_ITEM.get().food);
    }

    @Test
    void statsShowsCostsAndAvailableXpWithButtonsOnlyWhereAffordable() {
        assertEquals(List.of(1, 2, 2, 3, 3, 4), IntStream.range(0, 6).map(PlayerStats::nextCost).boxed().toList());
        // Ann has level 2 and one STR point added by the console; that point cost 1, so 2 - 1 = 1
        // XP is free.
        String out = run("join Ann", "xp Ann 2", "/level add Ann str 1", "Ann /stats");
        assertTrue(out.contains("STATS - Ann\n[Ann]" + " ".repeat(41) + "\n[Ann]   Power Level  » 1\n[Ann]   XP disponibili    » 1 / 2\n"));
        // Only DEF gets the +1 button: its next point costs 1, which fits the 1 free, while STR's
        // next point costs 2.
        assertTrue(out.contains("[Ann]   ⚔ STR » 1  (prossimo: 2 lv)  \n[Ann]   🛡 DEF » 0  (prossimo: 1 lv)  [+1] {/level buy def}\n"));
        // At level 0 the held STR point costs more than the level, yet the free count shows 0, not
        // -1.
        assertTrue(run("xp Ann 0", "Ann /stats").contains("XP disponibili    » 0 / 0\n"));
    }

    @Test
    void buyShowsThePanelThenAddsAPointAndHealsOnlyWhenAffordable() {
        run("join Ben", "xp Ben 1");
        player("Ben").setHealth(5);
        String out = run("Ben /level buy vit", "show Ben");
        // Ben's level stays 1 after buying, while max health rises to 21 and health is refilled
        // from 5.
        assertTrue(out.indexOf("STATS - Ben") < out.indexOf("[Ben] +1 VIT (costo: 1 lv, prossimo: 2 lv)\nBen: level 1, health 21/21"));
        out = run("Ben /level buy vit");
        assertTrue(out.contains("STATS - Ben") && out.endsWith("[Ben] Non hai abbastanza XP! Il prossimo VIT costa 2 livelli.\n"));
        // Level 4 with one VIT point held: the next two points cost 2 each, 4 in all, and the test
        // expects VIT to stay at 1.
        player("Ben").experienceLevel = 4;
        PlayerStats.addVit(player("Ben"), 2);
        assertEquals(1, PlayerStats.getVit(player("Ben")));
    }

    @Test
    void infoSubcommandsTellThePlayer() {
        String out = run("join Cat", "Cat /level about", "Cat /level updates", "Cat /level help");
        assertTrue(out.contains("[Cat]   LevelRPG - Sistema Stats RPG") && out.contains("[Cat]   ◆ Sistema rank"));
        assertTrue(out.contains("[Cat]   [OP] /level add <giocatore> <attributo> <quantità>"));
    }

    @Test
    void addNeedsPermissionSkipsTheXpCheckAndReplacesTheBonus() {
        // Without op, the add node fails its requirement and is skipped, so the command counts as
        // unknown.
        assertTrue(run("join Cal", "join Dan", "Cal /level add Dan vit 3").contains("[Cal] Unknown or incomplete command"));
        // Dan has level 0 yet gets 3 VIT, so there is no XP check: max health is 23 while health
        // stays at 20.
        assertTrue(run("op Cal", "Cal /level add Dan vit 3", "show Dan").contains("[Cal] +3 VIT a Dan\nDan: level 0, health 20/23"));
        assertTrue(run("/level add Dan str 1", "/level add Dan str 1").contains("[server] +1 STR a Dan\n"));
        assertTrue(run("show Dan").contains("attack damage 1.5,"));
    }

    @Test
    void commandErrorsGoToWhoeverTypedThem() {
        assertTrue(run("/stats").contains("[server] A player is required to run this command here"));
        assertTrue(run("join Eli", "Eli /level buy").contains("[Eli] Unknown or incomplete command: level buy"));
        assertTrue(run("op Eli", "Eli /level add Eli vit 0").contains("[Eli] Integer must not be less than 1, found 0"));
        assertTrue(run("Eli /level add Nobody vit 1").contains("[Eli] No player was found"));
    }

    @Test
    void joinWelcomesThenAppliesStatsTagAndNoticeOnTheNextTick() {
        run("join Eve", "/level add Eve def 2", "xp Eve 9", "leave Eve", "tick");
        String out = run("join Eve");
        assertTrue(out.contains("[Eve] LevelUP RPG caricata") && !out.contains(NOTICE));
        // Free XP is 9 - (1 + 2) = 6 for the two DEF points, and the name tag shows LVL 2.
        assertTrue(run("tick", "show Eve").contains("[Eve] " + NOTICE + " (6 XP liberi) - /stats\n"
                + "Eve: level 9, health 20/20, attack damage 1, armor 1, movement speed 0.1, custom name [LVL 2] Eve\n"));
    }

    @Test
    void noticeComesOncePerTurnToAffordableOrAfterAKillAndTheTagRefreshes() {
        run("join Fay", "tick");
        assertTrue(run("xp Fay 1", "tick").contains(NOTICE));
        assertFalse(run("tick 5").contains(NOTICE));
        assertTrue(run("kill Fay zombie", "tick").contains(NOTICE));
        run("Fay /level buy str", "tick");
        assertTrue(run("xp Fay 3", "tick").contains("(2 XP liberi)"));
        assertTrue(run("tick 20", "show Fay").contains("custom name [LVL 1] Fay"));
    }

    @Test
    void statsSurviveDeathAsACopyAndAreAppliedAgain() {
        run("join Ivy", "/level add Ivy vit 2");
        ServerPlayer before = player("Ivy");
        assertTrue(run("die Ivy", "show Ivy").contains("level 0, health 20/22"));
        run("/level add Ivy vit 1");
        // VIT 3 went only to the new player; the old object keeps 2, so the stats were copied on
        // death.
        assertEquals(2, PlayerStats.getVit(before));
    }

    @Test
    void logoutClearsTheNoticeFlagOnTheNextTick() {
        run("join Jo", "xp Jo 1", "tick");
        ServerPlayer jo = player("Jo");
        run("leave Jo");
        // The flag set when the notice was sent survives logout until the next tick clears it.
        assertTrue(PlayerStats.getCheck(jo));
        run("tick");
        assertFalse(PlayerStats.getCheck(jo));
    }
}
