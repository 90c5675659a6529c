// Stand-in for Minecraft's EntityType: the kinds of entity the mod names, each with its id.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Only the types listed here exist, each kept in the id map that byString reads.
 */
public final class EntityType<T extends Entity> {
    private static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();
    public static final EntityType<Player> PLAYER = of("player");
    public static final EntityType<?> ZOMBIE = of("zombie");
    public static final EntityType<?> HUSK = of("husk");
    public static final EntityType<?> DROWNED = of("drowned");
    public static final EntityType<?> SKELETON = of("skeleton");
    public static final EntityType<?> STRAY = of("stray");
    public static final EntityType<?> CREEPER = of("creeper");
    public static final EntityType<?> SPIDER = of("spider");
    public static final EntityType<?> CAVE_SPIDER = of("cave_spider");
    public static final EntityType<?> WITCH = of("witch");
    public static final EntityType<?> ENDERMAN = of("enderman");
    public static final EntityType<?> SLIME = of("slime");
    public static final EntityType<?> PHANTOM = of("phantom");
    public static final EntityType<?> PILLAGER = of("pillager");
    public static final EntityType<?> VINDICATOR = of("vindicator");
    public static final EntityType<?> EVOKER = of("evoker");
    public static final EntityType<?> RAVAGER = of("ravager");
    public static final EntityType<?> GUARDIAN = of("guardian");
    public static final EntityType<?> ELDER_GUARDIAN = of("elder_guardian");
    public static final EntityType<?> ZOMBIFIED_PIGLIN = of("zombified_piglin");
    public static final EntityType<?> PIGLIN = of("piglin");
    public static final EntityType<?> PIGLIN_BRUTE = of("piglin_brute");
    public static final EntityType<?> BLAZE = of("blaze");
    public static final EntityType<?> GHAST = of("ghast");
    public static final EntityType<?> MAGMA_CUBE = of("magma_cube");
    public static final EntityType<?> WITHER_SKELETON = of("wither_skeleton");
    public static final EntityType<?> HOGLIN = of("hoglin");
    public static final EntityType<?> ZOGLIN = of("zoglin");
    public static final EntityType<?> SHULKER = of("shulker");
    public static final EntityType<?> ENDERMITE = of("endermite");
    public static final EntityType<?> WITHER = of("wither");
    public static final EntityType<?> ENDER_DRAGON = of("ender_dragon");
    private static <T extends Entity> EntityType<T> of(String id) {
        EntityType<T> type = new EntityType<>();
        BY_ID.put(id, type);
        return type;
    }

    public static Optional<EntityType<?>> byString(String id) {
        // Strips only a leading minecraft: namespace, so an id under any other namespace gives
        // empty here, where Minecraft looks up the full id in its entity registry.
        return Optional.ofNullable(BY_ID.get(id.replaceFirst("^minecraft:", "")));
    }
}
