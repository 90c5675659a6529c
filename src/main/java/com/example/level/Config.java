package com.example.level;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The COMMON config, read by commonSetup. Its file is config/leveluprpg-common.toml.
 */
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue LOG_DIRT_BLOCK = BUILDER.define("logDirtBlock", true);

    /**
     * A value below 0, such as the -5 in ClientTest, is replaced by the default 42 on load.
     */
    public static final ModConfigSpec.IntValue MAGIC_NUMBER = BUILDER.defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    // Joined to the magic number with no separator, so the default ends with a space.
    public static final ModConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER.define("magicNumberIntroduction", "The magic number is... ");

    public static final ModConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .defineListAllowEmpty("items", List.of("minecraft:iron_ingot"), item -> item instanceof String);

    /**
     * Built last: only values defined above this line are part of the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();
}
