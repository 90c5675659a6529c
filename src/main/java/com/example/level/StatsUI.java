package com.example.level;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

public class StatsUI {

    // Costruisce una riga della GUI: "  STR » 5  (prossimo: 3 lv)" seguito
    // dal bottone cliccabile [+1] SOLO se il giocatore ha abbastanza XP per
    // acquistare il prossimo punto. Quando non può permetterselo l'opzione
    // di acquisto scompare del tutto, lasciando solo il numero attuale.
    public static Component statLine(String name, int value, int nextCost,
                                     String buyCommand, boolean canAfford) {

        Component base = Component.literal(
            "  " + name + " §8» §f" + value
            + "  §8(prossimo: §7" + nextCost + " lv§8)  "
        );

        // When the player cannot afford the point, only the plain line is returned and no
        // clickable button is added.
        if (!canAfford) return base;

        Component buy = Component.literal("§a§l[+1]")
            .withStyle(s -> s
                .withClickEvent(new ClickEvent(
                    ClickEvent.Action.RUN_COMMAND,
                    buyCommand
                ))
                .withHoverEvent(new HoverEvent(
                    HoverEvent.Action.SHOW_TEXT,
                    Component.literal(
                        "§7Clicca per acquistare §f1 §7punto\n"
                        + "§7Costo: §e" + nextCost + " lv"
                    )
                ))
            );

        // The literal is copied so the button can be appended to it.
        return base.copy().append(buy);
    }
}
