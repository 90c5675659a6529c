/*
 * Registers an example block, its block item, a food item and a creative tab, wires the mod's
 * lifecycle and game-event listeners, and defines the /stats and /level chat commands. The
 * constructor attaches the deferred registers and the setup listeners to the mod event bus. It
 * also puts this instance and an XpEvents instance on the game event bus so that their
 * @SubscribeEvent methods run. The command handlers read attributes, costs and points, and add
 * attribute points, through PlayerStats static methods keyed by the player, and build each stat
 * row with StatsUI.statLine. Every player may use /level buy, while /level add needs permission
 * level 2.
 */
package com.example.level;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * The loader builds this class as the entry point for the mod id in MODID and passes the mod event
 * bus and container to the constructor.
 */
@Mod(LevelUpRPG.MODID)
public class LevelUpRPG {

    /**
     * The namespace for all three deferred registers, so "example_block" becomes the registry id
     * leveluprpg:example_block.
     */
    public static final String MODID = "leveluprpg";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers only collect suppliers; entries are created when the registry events fire
     * on the mod event bus, which needs the register(modEventBus) calls in the constructor.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final DeferredBlock<Block> EXAMPLE_BLOCK =
            BLOCKS.registerSimpleBlock("example_block", BlockBehaviour.Properties.of().mapColor(MapColor.STONE));
    /**
     * Reuses the id "example_block" in the item registry, which is separate from the block
     * registry, so the two ids do not clash.
     */
    public static final DeferredItem<BlockItem> EXAMPLE_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("example_block", EXAMPLE_BLOCK);
    /**
     * alwaysEdible lets the item be eaten even when the hunger bar is full; it restores 1
     * nutrition with a saturation modifier of 2.
     */
    public static final DeferredItem<Item> EXAMPLE_ITEM =
            ITEMS.registerSimpleItem("example_item", new Item.Properties()
                    .food(new FoodProperties.Builder().alwaysEdible().nutrition(1).saturationModifier(2f).build()));

    /**
     * The tab sits after the combat tab. The icon and the display items are lambdas, so
     * EXAMPLE_ITEM.get() is only called when the tab is built or shown, after registration. The
     * tab lists only EXAMPLE_ITEM; the block item goes into the building blocks tab through
     * addCreative.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> EXAMPLE_TAB =
            CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.leveluprpg"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> EXAMPLE_ITEM.get().getDefaultInstance())
                    .displayItems((p, o) -> o.accept(EXAMPLE_ITEM.get()))
                    .build());

    /**
     * Mod-bus events (common setup, creative tab contents, registry events) are hooked with
     * addListener or the register calls. Game-bus events reach the instances registered on
     * NeoForge.EVENT_BUS.
     */
    public LevelUpRPG(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        // The XpEvents instance is registered on the game bus, so only its instance-level
        // @SubscribeEvent methods are picked up.
        NeoForge.EVENT_BUS.register(new XpEvents());
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Registering this instance, not the class, is what makes the non-static onServerStarting
        // and onRegisterCommands receive game events.
        NeoForge.EVENT_BUS.register(this);
        modEventBus.addListener(this::addCreative);
        // Registers Config.SPEC as a COMMON config, which the Config values read in commonSetup
        // depend on.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
        if (Config.LOG_DIRT_BLOCK.getAsBoolean())
            LOGGER.info("DIRT BLOCK >> {}", BuiltInRegistries.BLOCK.getKey(Blocks.DIRT));
        // The introduction text and the number are joined with no separator, so any spacing has to
        // come from the configured introduction string.
        LOGGER.info("{}{}", Config.MAGIC_NUMBER_INTRODUCTION.get(), Config.MAGIC_NUMBER.getAsInt());
        // Logs one line per configured entry; an empty list logs nothing.
        Config.ITEM_STRINGS.get().forEach((item) -> LOGGER.info("ITEM >> {}", item));
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Compares resource keys by reference, which works because resource keys are interned, so
        // equal keys are the same object.
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS)
            event.accept(EXAMPLE_BLOCK_ITEM);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Registers two root commands, /stats and /level; both are rebuilt each time the command event
     * fires.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {

        // /stats
        event.getDispatcher().register(
                Commands.literal("stats")
                        .executes(ctx -> {
                            // Throws a command exception when the source is not a player, such as
                            // the server console, so the command reports an error instead of
                            // running.
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            int str = PlayerStats.getStr(player);
                            int def = PlayerStats.getDef(player);
                            int agi = PlayerStats.getAgi(player);
                            int vit = PlayerStats.getVit(player);
                            // Shown next to player.experienceLevel as "available / level", so the
                            // two values are separate and may differ.
                            int available = PlayerStats.getAvailableXP(player);
                            int power = PlayerStats.getPowerLevel(player);

                            // Costs are looked up by the full attribute names, while the buy
                            // subcommands use the short names str, def, agi and vit.
                            int costStr = PlayerStats.getNextCost(player, "strength");
                            int costDef = PlayerStats.getNextCost(player, "defense");
                            int costAgi = PlayerStats.getNextCost(player, "agility");
                            int costVit = PlayerStats.getNextCost(player, "vitality");

                            player.sendSystemMessage(Component.literal("§8§m                                        "));
                            player.sendSystemMessage(Component.literal("  §6§l⚔ STATS §8- §7" + player.getName().getString()));
                            player.sendSystemMessage(Component.literal("§8§m                                        "));
                            player.sendSystemMessage(Component.literal("  §7Power Level  §8» §e§l" + power));
                            player.sendSystemMessage(Component.literal("  §7XP disponibili    §8» §b" + available + " §8/ §7" + player.experienceLevel));
                            player.sendSystemMessage(Component.literal("§8"));
                            // The last argument is the affordability flag; with 5 available points
                            // and a STR cost of 3 it is true, and with a cost of 6 it is false.
                            player.sendSystemMessage(StatsUI.statLine("§c⚔ STR", str, costStr, "/level buy str",  available >= costStr));
                            player.sendSystemMessage(StatsUI.statLine("§a🛡 DEF", def, costDef, "/level buy def",  available >= costDef));
                            player.sendSystemMessage(StatsUI.statLine("§e💨 AGI", agi, costAgi, "/level buy agi",  available >= costAgi));
                            player.sendSystemMessage(StatsUI.statLine("§4❤ VIT", vit, costVit, "/level buy vit", available >= costVit));
                            player.sendSystemMessage(Component.literal("§8§m                                        "));
                            // Returning 1 reports one successful execution to Brigadier.
                            return 1;
                        })
        );

        // /level
        event.getDispatcher().register(
                Commands.literal("level")

                        // ✅ TUTTI possono fare buy
                        .then(Commands.literal("buy")
                                .then(Commands.literal("str").executes(ctx -> {
                                    // Each buy node passes a fixed amount of 1 to PlayerStats and
                                    // checks no cost or points itself.
                                    PlayerStats.addStr(ctx.getSource().getPlayerOrException(), 1); return 1;
                                }))
                                .then(Commands.literal("def").executes(ctx -> {
                                    PlayerStats.addDef(ctx.getSource().getPlayerOrException(), 1); return 1;
                                }))
                                .then(Commands.literal("agi").executes(ctx -> {
                                    PlayerStats.addAgi(ctx.getSource().getPlayerOrException(), 1); return 1;
                                }))
                                .then(Commands.literal("vit").executes(ctx -> {
                                    PlayerStats.addVit(ctx.getSource().getPlayerOrException(), 1); return 1;
                                }))
                        )

                        // ✅ TUTTI possono aprire about/updates/help
                        .then(Commands.literal("about").executes(ctx -> {
                            // The about, updates and help subcommands only send static text to the
                            // calling player and change no state.
                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            p.sendSystemMessage(Component.literal("  §6§lLevelRPG §8- §7Sistema Stats RPG"));
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            p.sendSystemMessage(Component.literal(""));
                            p.sendSystemMessage(Component.literal("  §7Creato da  §8» §6ExampleDev"));
                            p.sendSystemMessage(Component.literal("  §7Versione   §8» §f1.0.0"));
                            p.sendSystemMessage(Component.literal("  §7Minecraft  §8» §f1.21.1  §8| §7NeoForge"));
                            p.sendSystemMessage(Component.literal(""));
                            p.sendSystemMessage(Component.literal("  §7§oUn sistema RPG completo con attributi,"));
                            p.sendSystemMessage(Component.literal("  §7§ocosti scalanti e progressione personalizzata."));
                            p.sendSystemMessage(Component.literal(""));
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            return 1;
                        }))

                        .then(Commands.literal("updates").executes(ctx -> {
                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            p.sendSystemMessage(Component.literal("  §6§l📋 Prossimi Update"));
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            p.sendSystemMessage(Component.literal(""));
                            p.sendSystemMessage(Component.literal("  §e◆ §fGUI migliorata"));
                            p.sendSystemMessage(Component.literal("  §e◆ §fSistema rank"));
                            p.sendSystemMessage(Component.literal("  §e◆ §fRework morte §8/ §frecupero XP"));
                            p.sendSystemMessage(Component.literal(""));
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            return 1;
                        }))

                        .then(Commands.literal("help").executes(ctx -> {
                            // The help text is written by hand and has to be kept in line with the
                            // command tree below.
                            ServerPlayer p = ctx.getSource().getPlayerOrException();
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            p.sendSystemMessage(Component.literal("  §6§lLevelRPG §8- §7Guida Comandi"));
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            p.sendSystemMessage(Component.literal(""));

                            // Comandi per tutti
                            p.sendSystemMessage(Component.literal("  §e/stats §8» §7Apre le tue statistiche in chat"));
                            p.sendSystemMessage(Component.literal("  §e/level about §8» §7Info sulla mod"));
                            p.sendSystemMessage(Component.literal("  §e/level updates §8» §7Prossimi aggiornamenti"));
                            p.sendSystemMessage(Component.literal(""));

                            // Buy per tutti
                            p.sendSystemMessage(Component.literal("  §e/level buy §8<§fattributo§8> §8» §7Acquista 1 punto"));
                            p.sendSystemMessage(Component.literal("  §8  Attributi: §fstr §8| §fdef §8| §fagi §8| §fvit"));
                            p.sendSystemMessage(Component.literal(""));

                            // Add solo per OP in fondo
                            p.sendSystemMessage(Component.literal("  §c§l[OP] §e/level add §8<§fgiocatore§8> §8<§fattributo§8> §8<§fquantità§8>"));
                            p.sendSystemMessage(Component.literal("  §8  Aggiunge attributi a te o ad altri giocatori"));
                            p.sendSystemMessage(Component.literal(""));
                            p.sendSystemMessage(Component.literal("§8§m                                        "));
                            return 1;
                        }))

                        // ✅ SOLO OP possono fare add
                        .then(Commands.literal("add")
                                .requires(src -> src.hasPermission(2))
                                .then(Commands.argument("target", EntityArgument.player())
                                        .then(Commands.literal("str")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            // Resolves the selector to exactly one online player
                                                            // and throws a command exception when it matches
                                                            // none.
                                                            var t = EntityArgument.getPlayer(ctx, "target");
                                                            PlayerStats.forceAddStr(t, IntegerArgumentType.getInteger(ctx, "amount"));
                                                            // The amount is read again inside the message
                                                            // lambda. Passing true also sends the feedback to
                                                            // other operators and writes it to the server log.
                                                            ctx.getSource().sendSuccess(() ->
                                                                    Component.literal("§a+" + IntegerArgumentType.getInteger(ctx, "amount") + " STR a " + t.getName().getString()), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("def")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            var t = EntityArgument.getPlayer(ctx, "target");
                                                            PlayerStats.forceAddDef(t, IntegerArgumentType.getInteger(ctx, "amount"));
                                                            ctx.getSource().sendSuccess(() ->
                                                                    Component.literal("§a+" + IntegerArgumentType.getInteger(ctx, "amount") + " DEF a " + t.getName().getString()), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("agi")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            var t = EntityArgument.getPlayer(ctx, "target");
                                                            PlayerStats.forceAddAgi(t, IntegerArgumentType.getInteger(ctx, "amount"));
                                                            ctx.getSource().sendSuccess(() ->
                                                                    Component.literal("§a+" + IntegerArgumentType.getInteger(ctx, "amount") + " AGI a " + t.getName().getString()), true);
                                                            return 1;
                                                        })))
                                        .then(Commands.literal("vit")
                                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                        .executes(ctx -> {
                                                            var t = EntityArgument.getPlayer(ctx, "target");
                                                            PlayerStats.forceAddVit(t, IntegerArgumentType.getInteger(ctx, "amount"));
                                                            ctx.getSource().sendSuccess(() ->
                                                                    Component.literal("§a+" + IntegerArgumentType.getInteger(ctx, "amount") + " VIT a " + t.getName().getString()), true);
                                                            return 1;
                                                        }))))
                        )

        );
    }
}
