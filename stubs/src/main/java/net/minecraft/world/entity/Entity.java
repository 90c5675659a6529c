// Stand-in for Minecraft's Entity: a type, persistent data, a tick count and a custom name.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * Built from a type alone, without the level that Minecraft's Entity constructor also takes.
 */
public class Entity {
    private final EntityType<?> type;
    private final CompoundTag persistentData = new CompoundTag();
    public int tickCount;
    private Component customName;
    private boolean customNameVisible;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }
}
