// Stand-in for NeoForge's event posted when a living entity dies.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public class LivingDeathEvent extends Event {
    private final DamageSource source;

    /**
     * Entity is ignored, unlike NeoForge.
     */
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        this.source = source;
    }

    public DamageSource getSource() {
        return source;
    }
}
