// Stand-in for Minecraft's HoverEvent: what hovering over a part of a chat line shows.
package net.minecraft.network.chat;

public record HoverEvent(Action action, Component value) {
    public enum Action { SHOW_TEXT }
}
