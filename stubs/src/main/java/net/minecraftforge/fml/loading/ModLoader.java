// Stand-in of Forge's mod loading (not Forge): finds the mods on the class path by their annotations, constructs
// them, registers their subscribers, fires the registry event and loads their configs.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private ModLoader() {}

    /** The folders of the mods on the class path: those that hold META-INF/mods.toml. */
    public static List<Path> modRoots() throws Exception {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            roots.add(Path.of(url.toURI()).getParent().getParent());
        }
        return roots;
    }

    /** Loads every mod and its configs from gameDir/config (written with defaults when missing); gives the config files. */
    public static List<Path> loadMods(Path gameDir) throws Exception {
        Map<String, String> mods = new LinkedHashMap<>();
        // A subscriber annotation without an explicit modid is never recorded, since defaults are
        // not in the class file; Forge registers it for the mod in the same file.
        Map<String, String> subscribers = new LinkedHashMap<>();
        for (Path root : modRoots()) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    scan(Files.readAllBytes(file), mods, subscribers);
                }
            }
        }
        for (String modClass : mods.keySet()) {
            Class.forName(modClass).getDeclaredConstructor().newInstance();
        }
        for (Map.Entry<String, String> subscriber : subscribers.entrySet()) {
            // Every subscriber goes on the Forge bus, whereas Forge's annotation can choose the
            // mod bus.
            if (mods.containsValue(subscriber.getValue())) MinecraftForge.EVENT_BUS.register(Class.forName(subscriber.getKey()));
        }
        // Fires the register event for the biome modifier serializers alone; Forge posts one for
        // each registry.
        FMLJavaModLoadingContext.get().getModEventBus().post(
            new RegisterEvent(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, ForgeRegistries.BIOME_MODIFIER_SERIALIZERS));
        List<Path> configFiles = new ArrayList<>();
        // Every config type, server included, loads from config here; Forge reads server configs
        // per world when the server starts.
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            configFiles.add(config.load(gameDir.resolve("config")));
        }
        return configFiles;
    }

    /** Reads a class file's annotations without loading the class, as Forge's scan does. */
    private static void scan(byte[] bytes, Map<String, String> mods, Map<String, String> subscribers) {
        ClassReader reader = new ClassReader(bytes);
        String name = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                Map<String, String> target = descriptor.equals(MOD) ? mods : descriptor.equals(SUBSCRIBER) ? subscribers : null;
                if (target == null) return null;
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) { target.put(name, (String) value); }
                };
            }
        }, ClassReader.SKIP_CODE);
    }

    /** Reads and decodes the data/<namespace>/forge/biome_modifier/*.json files of every mod. */
    public static Map<String, BiomeModifier> biomeModifiers() throws Exception {
        Map<String, BiomeModifier> modifiers = new LinkedHashMap<>();
        for (Path root : modRoots()) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.getParent().endsWith("forge/biome_modifier") && f.toString().endsWith(".json")).toList()) {
                    try (Reader in = Files.newBufferedReader(file)) {
                        modifiers.put(root.relativize(file).toString(), BiomeModifier.DIRECT_CODEC.parse(JsonParser.parseReader(in)));
                    }
                }
            }
        }
        return modifiers;
    }
}
