/*
 * NeoForge event handlers that keep the stat data, attribute bonuses and the "checkTick" notice
 * flag in step with the player's lifecycle. Every server-side tick runs PlayerStats.onXPChanged,
 * which announces affordable stat points once and sets the flag. Login, logout and kills clear the
 * flag so the notice can appear again. On a death clone the stats compound is copied to the new
 * player entity, and respawn reapplies the bonuses from it.
 */
package com.example.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class XpEvents {

    // ================== JOIN ==================
    @SubscribeEvent
    public void onJoin(PlayerEvent.PlayerLoggedInEvent event) {

        if (event.getEntity() instanceof ServerPlayer player) {
            player.sendSystemMessage(Component.literal(
                "§aLevelUP RPG caricata\n" +
                "Per iniziare ad usarla e capire i comandi scrivi /level help"
            ));
            // The setup is queued on the server thread, so it runs after this handler returns.
            player.getServer().execute(() -> {

                CompoundTag t = PlayerStats.getData(player);
                // Clearing the flag before the check means any affordable points are announced
                // again on every login.
                t.putBoolean("checkTick", false);

                StatApplier.updateAll(player);
                NameTagManager.updateNameTag(player);

                PlayerStats.onXPChanged(player);
            });
        }
    }

    // ================== RESPAWN ==================
    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {

        if (event.getEntity() instanceof ServerPlayer player) {

            // The respawned entity gets its attribute modifiers rebuilt from the stored stats.
            StatApplier.updateAll(player);
            PlayerStats.onXPChanged(player);
        }
    }

    // ================== TICK (EVENTO PRINCIPALE) ==================
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {

        if (event.getEntity() instanceof ServerPlayer player) {

            PlayerStats.onXPChanged(player);

            // The name tag is refreshed once every 20 ticks, while the XP check runs on every
            // tick.
            if (player.tickCount % 20 == 0) {
                NameTagManager.updateNameTag(player);
            }
        }
    }

    // ================== DEATH ==================
    @SubscribeEvent
    public void onKill(LivingDeathEvent event) {

        // Only kills made by a server player clear the flag, so the next tick's check can announce
        // again.
        if (event.getSource().getEntity() instanceof ServerPlayer p) {

            CompoundTag t = PlayerStats.getData(p);
            t.putBoolean("checkTick", false);
        }
    }

    // ================== LOGOUT ==================
    @SubscribeEvent
    public void onLeft(PlayerEvent.PlayerLoggedOutEvent event) {

        if (event.getEntity() instanceof ServerPlayer player) {

            player.getServer().execute(() -> {
                CompoundTag t = PlayerStats.getData(player);
                t.putBoolean("checkTick", false);
            });
        }
    }

    // ================== CLONE ==================
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {

        // Clones not caused by death are skipped.
        if (!event.isWasDeath()) return;

        if (!(event.getEntity() instanceof ServerPlayer newPlayer)) return;
        if (!(event.getOriginal() instanceof ServerPlayer oldPlayer)) return;

        CompoundTag oldRoot = oldPlayer.getPersistentData();
        CompoundTag newRoot = newPlayer.getPersistentData();

        if (oldRoot.contains("leveluprpg_stats")) {

            // A copy is stored so the new player does not share the old entity's tag; the key is
            // the same one that PlayerStats uses.
            newRoot.put(
                    "leveluprpg_stats",
                    oldRoot.getCompound("leveluprpg_stats").copy()
            );
        }
    }
}
