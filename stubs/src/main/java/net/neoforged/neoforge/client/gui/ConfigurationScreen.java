// Stand-in for NeoForge's ConfigurationScreen: lists each of a mod's config keys with its value.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

import java.util.List;

public class ConfigurationScreen extends Screen {
    private final ModContainer container;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        this.container = container;
    }

    @Override
    public List<String> lines() {
        return container.getConfigs().values().stream().flatMap(spec -> spec.getValues().stream())
                .map(value -> value.getPath() + " = " + value.get()).toList();
    }
}
