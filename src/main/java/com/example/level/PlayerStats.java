package com.example.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class PlayerStats {

    private static final String KEY = "leveluprpg_stats";

    // ================== DATI ==================

    public static CompoundTag getData(Player p) {
        CompoundTag root = p.getPersistentData();
        // Creates the stats tag with all stats at 0 on first access. After this, every reader sees
        // the same tag instance in the player's persistent data.
        if (!root.contains(KEY)) {
            CompoundTag t = new CompoundTag();
            t.putInt("strength", 0);
            t.putInt("defense", 0);
            t.putInt("agility", 0);
            t.putInt("vitality", 0);
            t.putBoolean("checkTick", false);
            root.put(KEY, t);
        }
        // Returns the tag stored in the root, so writes to it persist without calling put again.
        return root.getCompound(KEY);
    }

    public static int getStr(Player p)    { return getData(p).getInt("strength"); }
    public static int getDef(Player p)    { return getData(p).getInt("defense"); }
    public static int getAgi(Player p)    { return getData(p).getInt("agility"); }
    public static int getVit(Player p)    { return getData(p).getInt("vitality"); }
    public static boolean getCheck(Player p) { return getData(p).getBoolean("checkTick"); }

    // Power level = somma grezza degli stat assegnati. Indica la potenza del
    // personaggio indipendentemente dai livelli XP correnti.
    public static int getPowerLevel(Player p) {
        CompoundTag t = getData(p);
        return t.getInt("strength") + t.getInt("defense")
             + t.getInt("agility")  + t.getInt("vitality");
    }

    // ================== COSTO PROGRESSIVO ==================

    // Costo in livelli XP per acquistare il prossimo punto di uno stat con
    // livello attuale `current`. Formula: ceil(1 + current * 0.5).
    // Sequenza: 1, 2, 2, 3, 3, 4, 4, 5, 5, ...
    public static int nextCost(int current) {
        // Worked example: current = 3 gives ceil(1 + 1.5) = 3. The cast is exact because ceil
        // already returns a whole number.
        return (int) Math.ceil(1 + current * 0.5);
    }

    // Calcola l'esatto totale di XP speso finora sommando il costo di ogni
    // incremento dal livello 0 al livello corrente di ciascuno stat.
    public static int getUsedXP(Player p) {
        CompoundTag t = getData(p);
        return totalCostFor(t.getInt("strength"))
             + totalCostFor(t.getInt("defense"))
             + totalCostFor(t.getInt("agility"))
             + totalCostFor(t.getInt("vitality"));
    }

    /**
     * Sums nextCost(0) through nextCost(n-1). For example, n = 4 gives 1 + 2 + 2 + 3 = 8. If n is
     * zero or negative, the loop does not run and the total is 0.
     */
    private static int totalCostFor(int n) {
        int total = 0;
        for (int i = 0; i < n; i++) {
            total += nextCost(i);
        }
        return total;
    }

    // XP disponibile = livelli attuali - livelli già spesi.
    // Non va sotto zero.
    public static int getAvailableXP(Player p) {
        // Clamped at 0 because experienceLevel can drop below the XP already spent, for example
        // after death or enchanting.
        return Math.max(0, p.experienceLevel - getUsedXP(p));
    }

    // ================== AGGIUNTA STAT (consuma XP) ==================

    public static void addStr(Player p, int a) {
        add(p, "strength", a, "STR");
    }

    public static void addDef(Player p, int a) {
        add(p, "defense", a, "DEF");
    }

    public static void addAgi(Player p, int a) {
        add(p, "agility", a, "AGI");
    }

    public static void addVit(Player p, int a) {
        add(p, "vitality", a, "VIT");
    }

    // Versioni "gratuite": bypassano il controllo XP
    public static void forceAddStr(Player p, int a) {
        // The forceAdd methods skip the cost check and never send a message. Only a ServerPlayer
        // gets its attributes recomputed.
        CompoundTag t = getData(p);
        t.putInt("strength", t.getInt("strength") + a);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddDef(Player p, int a) {
        CompoundTag t = getData(p);
        t.putInt("defense", t.getInt("defense") + a);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddAgi(Player p, int a) {
        CompoundTag t = getData(p);
        t.putInt("agility", t.getInt("agility") + a);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }
    public static void forceAddVit(Player p, int a) {
        CompoundTag t = getData(p);
        t.putInt("vitality", t.getInt("vitality") + a);
        if (p instanceof ServerPlayer sp) StatApplier.updateAll(sp);
    }

    // ================== TICK CHECK ==================

    // Notifica il giocatore quando ha XP disponibile sufficiente per comprare
    // almeno un qualsiasi stat al prossimo costo.
    public static void onXPChanged(ServerPlayer p) {
        CompoundTag t = getData(p);

        int available = getAvailableXP(p);
        boolean notified = getCheck(p);

        // Each stat has its own next cost. The cheapest one decides whether the message is sent.
        boolean canAffordAny =
            available >= nextCost(t.getInt("strength")) ||
            available >= nextCost(t.getInt("defense")) ||
            available >= nextCost(t.getInt("agility")) ||
            available >= nextCost(t.getInt("vitality"));

        // The checkTick flag sends the message only once per transition into "can afford". It is
        // cleared only when nothing is affordable any more, so the message does not repeat every
        // tick.
        if (canAffordAny && !notified) {
            t.putBoolean("checkTick", true);
            p.sendSystemMessage(Component.literal(
                "§e✨ Hai nuovi punti statistica disponibili! §8(§f"
                + available + " §8XP liberi§8) §7- §e/stats"
            ));
        } else if (!canAffordAny) {
            t.putBoolean("checkTick", false);
        }
    }

    // ================== UTILITY ==================

    private static void add(Player p, String key, int amount, String label) {

        CompoundTag t = getData(p);

        // Apre/aggiorna la GUI PRIMA di qualsiasi check di XP.
        if (p instanceof ServerPlayer sp) {
            // This runs the "stats" command as the player before the XP check, so the GUI
            // refreshes even when the purchase is refused below.
            sp.getServer().getCommands()
              .performPrefixedCommand(sp.createCommandSourceStack(), "stats");
        }

        int current = t.getInt(key);
        int cost = totalCostFor(current + amount) - totalCostFor(current);

        // Spent XP is never subtracted from experienceLevel. It is recomputed from the stored stat
        // values, so affordability is the player's level minus the cost of every point bought so
        // far.
        if (p.experienceLevel - getUsedXP(p) < cost) {
            p.sendSystemMessage(Component.literal(
                "§cNon hai abbastanza XP! Il prossimo §e" + label
                + " §ccosta §f" + cost + " §clivelli."
            ));
            return;
        }

        t.putInt(key, current + amount);

        p.sendSystemMessage(Component.literal(
            "§a+" + amount + " " + label
            + " §7(costo: §f" + cost + "§7 lv, prossimo: §f"
            + nextCost(current + amount) + "§7 lv)"
        ));

        // Il costo progressivo non sottrae XP; recalcolare le stat aggiorna la barra
        if (p instanceof ServerPlayer sp) {
            // Heals to full so that a VIT purchase shows its raised max health immediately.
            StatApplier.updateAllAndHeal(sp);
        }
    }

    // ================== COMPATIBILITÀ ==================
    public static int getNextCost(Player p, String key) {
        // The key must be one of the stored stat names. Any other key reads as 0 and gives cost 1.
        return nextCost(getData(p).getInt(key));
    }

    public static int getLevel(Player p) {
        return getPowerLevel(p);
    }
}
