// Stand-in for Minecraft's MapColor: how a block shows on a map.
package net.minecraft.world.level.material;

public enum MapColor { STONE }
