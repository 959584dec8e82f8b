// Stand-in for AutoConfig's ConfigHolder: the one live instance of a registered config.
package me.shedaniel.autoconfig;

import java.util.function.Supplier;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class ConfigHolder<T extends ConfigData> implements Supplier<T> {
    private final ConfigSerializer<T> serializer;
    /**
     * Read once at registration; this stub has no load, unlike AutoConfig's holder.
     */
    private final T config;

    ConfigHolder(ConfigSerializer<T> serializer) {
        this.serializer = serializer;
        this.config = serializer.deserialize();
    }

    public T getConfig() { return config; }
    @Override public T get() { return config; }
    public void save() { serializer.serialize(config); }
}
