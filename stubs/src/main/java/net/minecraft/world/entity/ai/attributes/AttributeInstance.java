// Stand-in for Minecraft's AttributeInstance: a base value plus the modifiers, one per id.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeInstance {
    private final double base;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null)
            throw new IllegalArgumentException("Modifier " + modifier.id() + " is already applied");
    }

    public void removeModifier(ResourceLocation id) {
        modifiers.remove(id);
    }

    public double getValue() {
        // Sums the amounts with no clamp, where Minecraft also limits the result to the
        // attribute's range.
        return base + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }
}
