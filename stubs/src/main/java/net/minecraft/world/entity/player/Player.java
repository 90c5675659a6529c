// Stand-in for Minecraft's Player: a named living entity with an experience level.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Player extends LivingEntity {
    private final String name;
    public int experienceLevel;

    public Player(String name) {
        super(EntityType.PLAYER);
        this.name = name;
        addAttribute(Attributes.ATTACK_DAMAGE, 1);
        addAttribute(Attributes.ARMOR, 0);
        addAttribute(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Component getName() {
        return Component.literal(name);
    }

    /** Shown only by a player on a server. */
    public void sendSystemMessage(Component message) {
    }
}
