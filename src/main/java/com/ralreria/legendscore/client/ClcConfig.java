/*
 * Builds a Forge config spec for sprite downscaling in a static initialiser and keeps each value
 * handle private behind a typed getter. Each getter catches any Throwable from reading its handle
 * and returns a hard-coded fallback equal to the define default. As a result, callers get sensible
 * values even before the spec is registered and its file is loaded.
 */
package com.ralreria.legendscore.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client-side config for {@link TextureDownscaler}. Every read falls back to
 * a default if the config is not available.
 */
public final class ClcConfig {

    /**
     * Assigned last in the static block, after every value has been defined, because build()
     * freezes the spec.
     */
    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue ENABLED;
    private static final ForgeConfigSpec.IntValue MAX_SIZE;
    private static final ForgeConfigSpec.IntValue MIN_SIZE;
    private static final ForgeConfigSpec.BooleanValue INCLUDE_VANILLA;
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXCLUDED_NAMESPACES;
    private static final ForgeConfigSpec.BooleanValue LOG_DETAILS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Every define until pop() belongs to the "downscale" section, so the file keys read as
        // downscale.enabled, downscale.maxTextureSize and so on.
        b.comment("Crazy Craft Legends Core - texture downscaling").push("downscale");

        ENABLED = b.comment("Master switch.").define("enabled", true);
        // The range is 4 to 4096 with a default of 32, so a 128px sprite is halved twice, to 64
        // and then to 32.
        MAX_SIZE = b.comment(
                "Sprites whose largest side (per animation frame) is bigger than this are halved",
                "repeatedly until they fit. Must be a power of two to behave predictably (16, 32, 64, 128...)."
            )
            .defineInRange("maxTextureSize", 32, 4, 4096);
        // Range 1 to 4096, default 16; with the defaults a 64px sprite stops at 32 because of
        // maxTextureSize, not because of this floor.
        MIN_SIZE = b.comment(
                "Never shrink a sprite so that its smallest side goes below this value."
            )
            .defineInRange("minTextureSize", 16, 1, 4096);
        INCLUDE_VANILLA = b.comment(
                "Also downscale textures in the 'minecraft' namespace (e.g. from a big resource pack).",
                "Default false = only textures that belong to mods are touched."
            )
            .define("includeVanilla", false);
        EXCLUDED_NAMESPACES = b.comment(
                "Namespaces (mod ids) that must never be downscaled. Example: [\"create\", \"tconstruct\"]"
            )
            .defineList("excludedNamespaces", new ArrayList<>(), o -> o instanceof String);
        LOG_DETAILS = b.comment("Log every downscaled sprite (very spammy, for debugging).")
            .define("logEveryTexture", false);

        b.pop();

        SPEC = b.build();
    }

    private ClcConfig() {}

    public static boolean enabled() {
        // The fallback true matches the define default, so downscaling stays on if the config
        // cannot be read.
        try { return ENABLED.get(); } catch (Throwable t) { return true; }
    }

    public static int maxSize() {
        try { return MAX_SIZE.get(); } catch (Throwable t) { return 32; }
    }

    public static int minSize() {
        try { return MIN_SIZE.get(); } catch (Throwable t) { return 16; }
    }

    public static boolean includeVanilla() {
        try { return INCLUDE_VANILLA.get(); } catch (Throwable t) { return false; }
    }

    public static boolean logEveryTexture() {
        try { return LOG_DETAILS.get(); } catch (Throwable t) { return false; }
    }

    /**
     * Compares case-insensitively, so "Create" matches an entry "create". An empty list, an
     * unreadable config or a null namespace all give false, which means nothing is excluded.
     */
    public static boolean isExcluded(String namespace) {
        try {
            for (String s : EXCLUDED_NAMESPACES.get()) {
                if (s.equalsIgnoreCase(namespace)) return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }
}
