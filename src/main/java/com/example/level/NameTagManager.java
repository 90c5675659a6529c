/*
 * Sets a player's always-visible custom name to a power-level prefix plus the player's name, using
 * PlayerStats.getPowerLevel.
 */
package com.example.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NameTagManager {

    public static void updateNameTag(ServerPlayer player) {

        int level = PlayerStats.getPowerLevel(player);

        // With power level 12 this gives "[LVL 12] <name>" with colour codes. getName returns the
        // profile name, not the custom name, so repeated calls replace the prefix rather than
        // stack it.
        player.setCustomName(
                Component.literal("§6[LVL " + level + "] §f" + player.getName().getString())
        );

        player.setCustomNameVisible(true);
    }
}
