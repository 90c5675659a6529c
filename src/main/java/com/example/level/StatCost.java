package com.example.level;

public class StatCost {

    // STRENGTH: costo cresce più velocemente
    public static int str(int level) {
        // Worked example: level 3 gives ceil(4.5) = 5.
        return (int) Math.ceil(level * 1.5);
    }

    // DEFENSE: costo normale
    public static int def(int level) {
        return level;
    }

    // AGILITY: costo normale
    public static int agi(int level) {
        return level;
    }

    // VITALITY: costo doppio
    public static int vit(int level) {
        return level * 2;
    }
}
