/*
 * Turns the four stored stat points into flat attribute bonuses on the player, one modifier per
 * stat, each with its own fixed id. updateAll reads the current points from PlayerStats and
 * rebuilds every modifier, then clamps health. updateAllAndHeal does the same and then refills
 * health to the new maximum.
 */
package com.example.level;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class StatApplier {

    // ================== ID MODIFIER ==================
    private static final ResourceLocation STR =
        ResourceLocation.fromNamespaceAndPath("leveluprpg", "str");

    private static final ResourceLocation DEF =
        ResourceLocation.fromNamespaceAndPath("leveluprpg", "def");

    private static final ResourceLocation AGI =
        ResourceLocation.fromNamespaceAndPath("leveluprpg", "agi");

    private static final ResourceLocation VIT =
        ResourceLocation.fromNamespaceAndPath("leveluprpg", "vit");

    // ================== UPDATE COMPLETO ==================
    public static void updateAll(Player p) {

        // Each stat point is worth a fixed amount: 8 strength gives +2.0 attack damage, 10 agility
        // gives +0.02 movement speed and 4 vitality gives +4 max health.
        apply(p, Attributes.ATTACK_DAMAGE, STR, PlayerStats.getStr(p) * 0.25);
        apply(p, Attributes.ARMOR, DEF, PlayerStats.getDef(p) * 0.5);
        apply(p, Attributes.MOVEMENT_SPEED, AGI, PlayerStats.getAgi(p) * 0.002);
        apply(p, Attributes.MAX_HEALTH, VIT, PlayerStats.getVit(p) * 1.0);

        // evita overflow vita
        if (p.getHealth() > p.getMaxHealth()) {
            p.setHealth(p.getMaxHealth());
        }
    }

    // Recalcola le stat E guarisce completamente il giocatore. Usato quando
    // l'utente compra uno stat, così la barra della vita si aggiorna subito
    // se ha guadagnato punti in VIT.
    public static void updateAllAndHeal(Player p) {
        updateAll(p);
        p.setHealth(p.getMaxHealth());
    }

    // ================== APPLICATOR ==================
    private static void apply(Player p, Holder<Attribute> attribute, ResourceLocation id, double value) {

        AttributeInstance inst = p.getAttribute(attribute);

        if (inst == null) return;

        // Removing the modifier by id first means repeated calls replace the bonus instead of
        // stacking a second one.
        inst.removeModifier(id);

        // A value of zero or below leaves the attribute with no modifier from this stat.
        if (value > 0) {
            inst.addPermanentModifier(new AttributeModifier(
                id,
                value,
                AttributeModifier.Operation.ADD_VALUE
            ));
        }
    }
}
