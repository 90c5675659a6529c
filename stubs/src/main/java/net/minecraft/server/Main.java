// Stand-in for the game's launcher: loads the mods as NeoForge does, starts the server and runs console verbs.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class Main {
    private final Dist dist;
    public final MinecraftServer server = new MinecraftServer();
    public final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final Map<String, ServerPlayer> offline = new HashMap<>();

    /** Arguments: [--client [--username NAME]]; then one console verb a line on standard input. */
    public static void main(String[] args) throws Exception {
        // The game starts a client and a dedicated server from separate main classes, each with
        // its own options; here one entry point picks the side from --client.
        List<String> list = List.of(args);
        int user = list.indexOf("--username") + 1;
        Main main = new Main(list.contains("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER,
                user > 0 && user < args.length ? args[user] : "Dev", Path.of("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) main.run(line);
    }

    public Main(Dist dist, String username, Path gameDir) throws Exception {
        this.dist = dist;
        if (dist == Dist.CLIENT) new Minecraft(new User(username));
        ClassLoader loader = Main.class.getClassLoader();
        // Only the location of each mods.toml is used here, to find its classes; NeoForge also
        // reads mod ids and dependencies from the file.
        for (URL metadata : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) load(metadata.toString(), loader);
        mods.values().forEach(mod -> mod.getConfigs().forEach((type, spec) ->
                spec.load(gameDir.resolve("config/" + mod.getModId() + "-" + type.name().toLowerCase() + ".toml"))));
        BuiltInRegistries.REGISTRY.keySet().forEach(key -> postToMods(new RegisterEvent(key)));
        postToMods(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) postToMods(new FMLClientSetupEvent());
        // Commands are registered once here, at construction; the game fires RegisterCommandsEvent
        // each time a server loads its data packs, including on /reload.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        // This fires on the client side too; there the game fires it only when an integrated
        // server starts a world.
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** Constructs the @Mod classes of the metadata's folder or jar for this side, then registers the @EventBusSubscriber classes. */
    private void load(String metadata, ClassLoader loader) throws Exception {
        Path root = metadata.startsWith("jar:")
                ? FileSystems.newFileSystem(Path.of(URI.create(metadata.substring(4, metadata.indexOf("!/"))))).getPath("/")
                : Path.of(URI.create(metadata)).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList())
                classes.add(Class.forName(root.relativize(file).toString().replace('/', '.').replaceFirst("\\.class$", ""), false, loader));
        }
        classes.sort(Comparator.comparingInt(c -> c.isAnnotationPresent(Mod.class) ? -c.getAnnotation(Mod.class).dist().length : 0));
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null || !Arrays.asList(mod.dist()).contains(dist)) continue;
            ModContainer container = mods.computeIfAbsent(mod.value(), id -> new ModContainer(id, BusBuilder.builder().build()));
            Constructor<?> constructor = modClass.getConstructors()[0];
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(t -> t == IEventBus.class ? container.getEventBus() : t == ModContainer.class ? container : dist).toArray());
        }
        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation == null || !mods.containsKey(annotation.modid()) || !Arrays.asList(annotation.value()).contains(dist)) continue;
            boolean modBus = Arrays.stream(subscriber.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class)
                    && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
            (modBus ? mods.get(annotation.modid()).getEventBus() : NeoForge.EVENT_BUS).register(subscriber);
        }
        for (String modId : mods.keySet()) {
            Path lang = root.resolve("assets/" + modId + "/lang/en_us.json");
            if (Files.exists(lang)) try (Reader reader = Files.newBufferedReader(lang)) {
                Component.LANGUAGE.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
            }
        }
    }

    private void postToMods(Event event) {
        mods.values().forEach(mod -> mod.getEventBus().post(event));
    }

    /** Runs one console verb (see the README). */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join(words[1]);
                case "op" -> server.ops.add(words[1]);
                case "xp" -> player(words[1]).experienceLevel = Integer.parseInt(words[2]);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "kill" -> NeoForge.EVENT_BUS.post(new LivingDeathEvent(new LivingEntity(EntityType.byString(words[2])
                        .orElseThrow(() -> new IllegalArgumentException("unknown mob"))), new DamageSource(player(words[1]))));
                case "die" -> die(player(words[1]));
                case "leave" -> {
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player(words[1])));
                    offline.put(words[1], server.players.remove(words[1]));
                }
                case "show" -> show(player(words[1]));
                case "tabs" -> tabs();
                case "config" -> config();
                default -> {
                    boolean console = words[0].startsWith("/");
                    server.getCommands().performPrefixedCommand(console ? new CommandSourceStack(server, null, "server", 4)
                            : player(words[0]).createCommandSourceStack(), console ? line.trim() : line.trim().substring(words[0].length()).trim());
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("? " + line.trim() + ": " + e.getMessage());
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.players.get(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private void join(String name) {
        // A returning player gets back the same object kept at leave, with its data; the game
        // creates a new player on each login and loads the saved data into it.
        ServerPlayer player = offline.containsKey(name) ? offline.remove(name) : new ServerPlayer(server, name);
        server.players.put(name, player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.runTasks();
            for (ServerPlayer player : List.copyOf(server.players.values())) {
                player.tickCount++;
                // Only the Post event is fired here; the game also fires PlayerTickEvent.Pre and
                // server tick events every tick.
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            }
        }
    }

    private void die(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player, new DamageSource(null)));
        // The respawn follows the death at once here; in the game the new player is made only when
        // its client asks to respawn.
        ServerPlayer respawned = new ServerPlayer(server, player.getName().getString());
        server.players.put(player.getName().getString(), respawned);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
    }

    private void show(ServerPlayer p) {
        DecimalFormat number = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
        System.out.println(p.getName().getString() + ": level " + p.experienceLevel
                + ", health " + number.format(p.getHealth()) + "/" + number.format(p.getMaxHealth())
                + ", attack damage " + number.format(p.getAttribute(Attributes.ATTACK_DAMAGE).getValue())
                + ", armor " + number.format(p.getAttribute(Attributes.ARMOR).getValue())
                + ", movement speed " + number.format(p.getAttribute(Attributes.MOVEMENT_SPEED).getValue())
                + ", custom name " + (p.getCustomName() == null ? "none" : p.getCustomName().getString().replaceAll("§.", "")
                + (p.isCustomNameVisible() ? "" : " (hidden)")));
    }

    /** Builds each tab as the game does; a mod's tab comes after its tabsBefore. */
    private void tabs() {
        // Only two built-in tabs take part here; the game orders all of its own tabs together with
        // the mods' tabs.
        List<ResourceKey<CreativeModeTab>> order = new ArrayList<>(List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.COMBAT));
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
            if (!order.contains(key))
                order.add(1 + tab.getTabsBefore().stream().mapToInt(order::indexOf).max().orElse(order.size() - 1), key);
        });
        for (ResourceKey<CreativeModeTab> key : order) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.entries().get(key.location());
            List<String> items = new ArrayList<>();
            CreativeModeTab.Output output = item -> items.add(String.valueOf(BuiltInRegistries.ITEM.getKey(item.asItem())));
            tab.buildContents(output);
            postToMods(new BuildCreativeModeTabContentsEvent(key, output));
            ItemStack icon = tab.getIconItem();
            System.out.println(tab.getDisplayName().getString() + " [icon " + (icon == null ? "none"
                    : BuiltInRegistries.ITEM.getKey(icon.getItem())) + "]: " + String.join(", ", items));
        }
    }

    /** Opens each mod's config screen through the factory it registered. */
    private void config() {
        mods.values().forEach(mod -> mod.getCustomExtension(IConfigScreenFactory.class)
                .ifPresent(factory -> factory.createScreen(mod, null).lines().forEach(System.out::println)));
    }
}
