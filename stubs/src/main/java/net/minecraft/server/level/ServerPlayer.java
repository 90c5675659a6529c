// Stand-in for Minecraft's ServerPlayer: a player on the server, who is told chat lines.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/**
 * Chat lines print to standard output instead of reaching a client, and any operator gets a fixed
 * level 4.
 */
public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public CommandSourceStack createCommandSourceStack() {
        String name = getName().getString();
        return new CommandSourceStack(server, this, name, server.ops.contains(name) ? 4 : 0);
    }

    @Override
    public void sendSystemMessage(Component message) {
        MinecraftServer.print(getName().getString(), message);
    }
}
