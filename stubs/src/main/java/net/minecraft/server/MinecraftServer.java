// Stand-in for Minecraft's server: its players, operators, commands, task queue and chat output.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class MinecraftServer {
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    public final Set<String> ops = new HashSet<>();
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public Commands getCommands() {
        return commands;
    }

    /** Queues a task for the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Prints a chat line as [WHO] text, § codes removed, a clickable part followed by {its command}. */
    public static void print(String who, Component message) {
        System.out.println("[" + who + "] " + plain(message));
    }

    private static String plain(Component message) {
        StringBuilder text = new StringBuilder(message.getContents().replaceAll("§.", ""));
        if (message.getStyle().clickEvent() != null) text.append(" {").append(message.getStyle().clickEvent().value()).append('}');
        message.getSiblings().forEach(s -> text.append(plain(s)));
        return text.toString();
    }
}
