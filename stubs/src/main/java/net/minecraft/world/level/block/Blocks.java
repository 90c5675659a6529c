// Stand-in for Minecraft's Blocks: the game's own blocks that the mod names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block DIRT = BuiltInRegistries.BLOCK.register(
            ResourceLocation.withDefaultNamespace("dirt"), new Block(BlockBehaviour.Properties.of()));
}
