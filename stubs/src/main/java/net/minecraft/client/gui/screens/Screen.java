// Stand-in for Minecraft's Screen: a client screen, shown by printing its lines.
package net.minecraft.client.gui.screens;

import java.util.List;

public abstract class Screen {
    public abstract List<String> lines();
}
