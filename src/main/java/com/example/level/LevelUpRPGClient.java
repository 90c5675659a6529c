/*
 * Client-only entry point: it offers a NeoForge-generated configuration screen for this mod's
 * registered configs and logs a line during client setup.
 */
package com.example.level;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = LevelUpRPG.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = LevelUpRPG.MODID, value = Dist.CLIENT)
public class LevelUpRPGClient {
    /**
     * Because of dist = Dist.CLIENT, the loader builds this class only on the physical client, so
     * client classes such as Minecraft are not loaded on a dedicated server.
     */
    public LevelUpRPGClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        LevelUpRPG.LOGGER.info("HELLO FROM CLIENT SETUP");
        // Reads the logged-in user's name from the client instance, which only exists on the
        // client.
        LevelUpRPG.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
