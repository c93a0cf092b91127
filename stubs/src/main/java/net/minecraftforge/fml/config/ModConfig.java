// Stand-in of Forge 1.20.1, not Forge.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    /**
     * Reads configDir/fileName (nothing when it is missing), corrects it against the spec and writes it back with
     * its comments; the spec's values read it from then on. Gives the file's path.
     */
    public Path load(Path configDir) throws IOException {
        Path file = configDir.resolve(fileName);
        Files.createDirectories(configDir);
        CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CommentedConfig corrected = spec.correct(read);
        new TomlWriter().write(corrected, file, WritingMode.REPLACE);
        spec.setConfig(corrected);
        return file;
    }
}
