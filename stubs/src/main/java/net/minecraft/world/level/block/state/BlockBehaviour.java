// Stand-in for Minecraft's BlockBehaviour: a block's properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        /**
         * Ignores the colour, which Minecraft stores.
         */
        public Properties mapColor(MapColor color) {
            return this;
        }
    }
}
