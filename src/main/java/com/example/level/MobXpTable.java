/*
 * Holds a static lookup from entity type to a fixed XP reward, filled once by the static
 * initializer when the class loads. getXP turns any type that is missing from the table into 0, so
 * passive mobs give nothing.
 */
package com.example.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class MobXpTable {

    /**
     * Keyed by the EntityType constants; a second put for the same type replaces the earlier
     * value.
     */
    public static final Map<EntityType<?>, Integer> XP = new HashMap<>();

    static {
        // 🧟 NON BOSS BASICI
        XP.put(EntityType.ZOMBIE, 15);
        XP.put(EntityType.HUSK, 15);
        XP.put(EntityType.DROWNED, 15);
        XP.put(EntityType.SKELETON, 15);
        XP.put(EntityType.STRAY, 15);
        XP.put(EntityType.CREEPER, 25);
        XP.put(EntityType.SPIDER, 15);
        XP.put(EntityType.CAVE_SPIDER, 20);
        XP.put(EntityType.WITCH, 30);
        XP.put(EntityType.ENDERMAN, 45);
        XP.put(EntityType.SLIME, 15);
        XP.put(EntityType.PHANTOM, 20);

        // 🏹 NON BOSS EXTRA
        XP.put(EntityType.PILLAGER, 25);
        XP.put(EntityType.VINDICATOR, 30);
        XP.put(EntityType.EVOKER, 40);
        XP.put(EntityType.RAVAGER, 60);
        XP.put(EntityType.GUARDIAN, 35);
        XP.put(EntityType.ELDER_GUARDIAN, 80);

        // 🔥 NETHER
        XP.put(EntityType.ZOMBIFIED_PIGLIN, 20);
        XP.put(EntityType.PIGLIN, 25);
        XP.put(EntityType.PIGLIN_BRUTE, 40);
        XP.put(EntityType.BLAZE, 30);
        XP.put(EntityType.GHAST, 40);
        XP.put(EntityType.MAGMA_CUBE, 25);
        XP.put(EntityType.WITHER_SKELETON, 35);
        XP.put(EntityType.HOGLIN, 30);
        XP.put(EntityType.ZOGLIN, 30);

        // 🌌 END
        XP.put(EntityType.ENDERMAN, 45);
        XP.put(EntityType.SHULKER, 50);
        XP.put(EntityType.ENDERMITE, 20);

        // 👑 BOSS
        XP.put(EntityType.WITHER, 140);
        XP.put(EntityType.ENDER_DRAGON, 300);
    }

    public static int getXP(EntityType<?> type) {
        // For example, EntityType.BLAZE returns 30 and EntityType.COW, which is not in the table,
        // returns 0.
        return XP.getOrDefault(type, 0);
    }
}
