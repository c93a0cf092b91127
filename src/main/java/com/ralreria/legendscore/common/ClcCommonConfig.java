/*
 * Builds the common config spec in four sections: ores, structures, mineBlocks and mobCap. Each
 * value is exposed through a static getter that reads the value through safe. If a read throws,
 * safe returns the hard-coded fallback passed by that getter. Every fallback equals its define
 * default except mineBlocks, which falls back to an empty list. The entry point registers SPEC as
 * the COMMON config, so values from the file are available only after Forge loads it.
 */
package com.ralreria.legendscore.common;

import java.util.List;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Server/common config. All of it is read lazily and wrapped in try/catch so a
 * config value that is not available just falls back to a safe default.
 */
public final class ClcCommonConfig {

    /**
     * Assigned at the end of the static block, after all four sections have been pushed and
     * popped.
     */
    public static final ForgeConfigSpec SPEC;

    // ------------------------------------------------------------------ ores
    private static final ForgeConfigSpec.BooleanValue ORES_ENABLED;
    /**
     * Range 1.0 to 6.0, so the file can never ask for fewer ores than normal; the default is 1.75.
     */
    private static final ForgeConfigSpec.DoubleValue ORE_MULTIPLIER;
    /**
     * Stores raw id strings; this class does not parse them or check that the blocks exist.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_ORE_BLOCKS;
    /**
     * Holds either bare namespaces or full ids as plain strings; telling the two forms apart is
     * left to whoever reads the list.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_ORE_BLOCKS;

    // ------------------------------------------------------------- structures
    private static final ForgeConfigSpec.BooleanValue STRUCTURES_ENABLED;
    /**
     * Same 1.0 to 6.0 range and 1.75 default as the ore multiplier, so structure frequency can
     * only be raised.
     */
    private static final ForgeConfigSpec.DoubleValue STRUCTURE_MULTIPLIER;
    /**
     * Range 2 to 64 chunks, default 4.
     */
    private static final ForgeConfigSpec.IntValue STRUCTURE_MIN_SPACING;

    // --------------------------------------------------------------- mineBlocks
    private static final ForgeConfigSpec.BooleanValue MINE_ENABLED;
    /**
     * Defaults to the single keyword "mine"; an empty list is allowed.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> MINE_KEYWORDS;
    /**
     * Each entry stays an unparsed "id;weight" string such as "minecraft:coal_block;10". The
     * validator checks only that elements are Strings, so a malformed weight passes here.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> MINE_BLOCKS;
    /**
     * A probability from 0.0 to 1.0; the default 0.4 gives a chance of about two in five per
     * piece.
     */
    private static final ForgeConfigSpec.DoubleValue MINE_CHANCE_PER_PIECE;
    /**
     * Range 1 to 32, default 2.
     */
    private static final ForgeConfigSpec.IntValue MINE_ATTEMPTS;
    /**
     * Range 1 to 16, default 3.
     */
    private static final ForgeConfigSpec.IntValue MINE_CLUSTER;
    private static final ForgeConfigSpec.BooleanValue MINE_ONLY_EXPOSED;

    // ----------------------------------------------------------------- mob cap
    private static final ForgeConfigSpec.BooleanValue MOBCAP_ENABLED;
    /**
     * The lower bound of 130 equals the vanilla total quoted below, so the target cannot go under
     * vanilla. The default 6000 is about 46 times that.
     */
    private static final ForgeConfigSpec.IntValue MOBCAP_TARGET;
    private static final ForgeConfigSpec.BooleanValue ADAPTIVE;
    /**
     * Range 10 to 50; 50 ms is the whole tick budget at 20 TPS, because 1000 / 20 = 50.
     */
    private static final ForgeConfigSpec.DoubleValue ADAPTIVE_HIGH_MS;
    /**
     * Range 5 to 50. Nothing here keeps this value below adaptiveHighTickMs; only the defaults, 35
     * and 42, leave a gap between the two.
     */
    private static final ForgeConfigSpec.DoubleValue ADAPTIVE_LOW_MS;
    private static final ForgeConfigSpec.BooleanValue THROTTLE;
    /**
     * Measured in blocks, range 16 to 512, default 64.
     */
    private static final ForgeConfigSpec.IntValue THROTTLE_DISTANCE;
    /**
     * Range 1 to 20. By the rule in its comment, 1 gives far mobs a full tick every tick, so
     * throttling has no effect.
     */
    private static final ForgeConfigSpec.IntValue THROTTLE_INTERVAL;

    static {
        // One builder is shared by all sections, and every push needs a matching pop before
        // build() is called.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Opens the "ores" section, so its keys read as ores.enabled, ores.multiplier and so on.
        b.comment("Ore generation boost (vanilla + modded ores). Only affects NEWLY generated chunks.").push("ores");
        ORES_ENABLED = b.define("enabled", true);
        ORE_MULTIPLIER = b
            .comment("1.75 = 175% of normal ore amount. Use 1.5 - 2.0 for '150% - 200%'.",
                "Use 2.5 - 3.0 if you want 'normal + 150-200% extra'.")
            .defineInRange("multiplier", 1.75, 1.0, 6.0);
        EXTRA_ORE_BLOCKS = b
            .comment("Block ids that count as ores even if their name has no 'ore' in it.")
            .defineListAllowEmpty("extraOreBlocks", List.of(), o -> o instanceof String);
        EXCLUDED_ORE_BLOCKS = b
            .comment("Block ids or namespaces (e.g. 'modid' or 'modid:some_ore') that must NOT be boosted.")
            .defineListAllowEmpty("excluded", List.of(), o -> o instanceof String);
        b.pop();

        b.comment("Structure frequency boost for every random-spread structure (vanilla + modded).",
            "Only affects NEWLY generated chunks.").push("structures");
        STRUCTURES_ENABLED = b.define("enabled", true);
        STRUCTURE_MULTIPLIER = b.comment("2.0 = roughly twice as many structures.")
            .defineInRange("frequencyMultiplier", 1.75, 1.0, 6.0);
        STRUCTURE_MIN_SPACING = b.comment("Never reduce the spacing (in chunks) below this value.")
            .defineInRange("minSpacing", 4, 2, 64);
        b.pop();

        b.comment("Full blocks of ore placed in the walls of mines.").push("mineBlocks");
        MINE_ENABLED = b.define("enabled", true);
        MINE_KEYWORDS = b.comment("A structure counts as a mine if its id path contains one of these words.")
            .defineListAllowEmpty("structureKeywords", List.of("mine"), o -> o instanceof String);
        MINE_BLOCKS = b.comment("Blocks to spawn, as 'modid:block;weight'. Higher weight = more common.")
            .defineListAllowEmpty("blocks", List.of(
                "minecraft:raw_iron_block;12",
                "minecraft:raw_copper_block;12",
                "minecraft:coal_block;10",
                "minecraft:raw_gold_block;6",
                "minecraft:redstone_block;5",
                "minecraft:lapis_block;4",
                "minecraft:iron_block;3",
                "minecraft:gold_block;2",
                "minecraft:emerald_block;1",
                "minecraft:diamond_block;1"
            ), o -> o instanceof String);
        MINE_CHANCE_PER_PIECE = b.comment("Chance that a mine piece (corridor/room/crossing) in a chunk gets ore blocks.")
            .defineInRange("chancePerPiece", 0.4, 0.0, 1.0);
        MINE_ATTEMPTS = b.comment("Placement attempts per successful piece.")
            .defineInRange("attemptsPerPiece", 2, 1, 32);
        MINE_CLUSTER = b.comment("Max blocks per cluster.")
            .defineInRange("clusterSize", 3, 1, 16);
        MINE_ONLY_EXPOSED = b.comment("Only replace stone that touches air (so the blocks are visible inside the mine).")
            .define("onlyExposed", true);
        b.pop();

        b.comment("Mob cap + lag protection.").push("mobCap");
        MOBCAP_ENABLED = b.define("enabled", true);
        MOBCAP_TARGET = b.comment(
                "Target TOTAL mob cap (all categories combined, per 289 spawnable chunks, i.e. per player).",
                "Vanilla total is 130. The value is split across categories like vanilla does."
            )
            .defineInRange("targetTotalCap", 6000, 130, 100000);
        ADAPTIVE = b.comment(
                "Automatically shrink the cap back towards vanilla when the server tick time gets high,",
                "and grow it again when the server recovers. This is the main anti-lag protection."
            )
            .define("adaptive", true);
        ADAPTIVE_HIGH_MS = b.comment("Average tick time (ms) above which the cap is reduced. 50ms = 20 TPS limit.")
            .defineInRange("adaptiveHighTickMs", 42.0, 10.0, 50.0);
        ADAPTIVE_LOW_MS = b.comment("Average tick time (ms) below which the cap is allowed to grow again.")
            .defineInRange("adaptiveLowTickMs", 35.0, 5.0, 50.0);
        THROTTLE = b.comment(
                "Tick far-away mobs less often (they only get a full tick every 'throttleInterval' ticks).",
                "Named, leashed, ridden, persistent, bosses and mobs with a target are never throttled."
            )
            .define("throttleFarMobs", true);
        THROTTLE_DISTANCE = b.comment("Mobs farther than this many blocks from every player are throttled.")
            .defineInRange("throttleDistance", 64, 16, 512);
        THROTTLE_INTERVAL = b.comment("2 = far mobs tick every other tick.")
            .defineInRange("throttleInterval", 2, 1, 20);
        b.pop();

        // Built only after the last pop, when every section is closed.
        SPEC = b.build();
    }

    private ClcCommonConfig() {}

    // ---------------------------------------------------------------- safe reads
    private static <T> T safe(Supplier<T> supplier, T def) {
        // Catches any Throwable, such as one from reading a value before its config file is
        // loaded, and returns def instead.
        try {
            return supplier.get();
        } catch (Throwable t) {
            return def;
        }
    }

    /**
     * Each getter below passes its value's own get method to safe, so the handle is read at call
     * time, not cached.
     */
    public static boolean oresEnabled() { return safe(ORES_ENABLED::get, true); }
    public static double oreMultiplier() { return safe(ORE_MULTIPLIER::get, 1.75); }
    public static List<? extends String> extraOreBlocks() { return safe(EXTRA_ORE_BLOCKS::get, List.of()); }
    public static List<? extends String> excludedOreBlocks() { return safe(EXCLUDED_ORE_BLOCKS::get, List.of()); }

    public static boolean structuresEnabled() { return safe(STRUCTURES_ENABLED::get, true); }
    public static double structureMultiplier() { return safe(STRUCTURE_MULTIPLIER::get, 1.75); }
    public static int structureMinSpacing() { return safe(STRUCTURE_MIN_SPACING::get, 4); }

    public static boolean mineEnabled() { return safe(MINE_ENABLED::get, true); }
    public static List<? extends String> mineKeywords() { return safe(MINE_KEYWORDS::get, List.of("mine")); }
    /**
     * The fallback is an empty list, not the ten-entry define default, so an unreadable config
     * yields no mine blocks at all.
     */
    public static List<? extends String> mineBlocks() { return safe(MINE_BLOCKS::get, List.of()); }
    public static double mineChance() { return safe(MINE_CHANCE_PER_PIECE::get, 0.4); }
    public static int mineAttempts() { return safe(MINE_ATTEMPTS::get, 2); }
    public static int mineCluster() { return safe(MINE_CLUSTER::get, 3); }
    public static boolean mineOnlyExposed() { return safe(MINE_ONLY_EXPOSED::get, true); }

    public static boolean mobCapEnabled() { return safe(MOBCAP_ENABLED::get, true); }
    /**
     * Falls back to 6000, the same as the define default.
     */
    public static int mobCapTarget() { return safe(MOBCAP_TARGET::get, 6000); }
    public static boolean adaptive() { return safe(ADAPTIVE::get, true); }
    public static double adaptiveHighMs() { return safe(ADAPTIVE_HIGH_MS::get, 42.0); }
    public static double adaptiveLowMs() { return safe(ADAPTIVE_LOW_MS::get, 35.0); }
    public static boolean throttle() { return safe(THROTTLE::get, true); }
    public static int throttleDistance() { return safe(THROTTLE_DISTANCE::get, 64); }
    /**
     * Falls back to 2, which matches the define default.
     */
    public static int throttleInterval() { return safe(THROTTLE_INTERVAL::get, 2); }
}
