// Stand-in for AutoConfig's GsonConfigSerializer: keeps a config in config/<name>.json with Gson.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        // Resolved against the working directory, while AutoConfig uses the loader's config
        // folder.
        this.path = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    @Override
    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads the file; where it is absent, writes the defaults and returns them. */
    @Override
    public T deserialize() {
        // Unlike AutoConfig, which only returns the defaults, this also writes them.
        if (!Files.exists(path)) {
            T config = gson.fromJson("{}", configClass);
            serialize(config);
            return config;
        }
        try (Reader in = Files.newBufferedReader(path)) {
            return gson.fromJson(in, configClass);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
