// Stand-in server: does NeoForge's part for the mod (JOBS.md "Start"), then runs console commands read from standard input.
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class Server {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** Each loaded config, with the mod that owns it and the file text last read. */
    private final Map<ModConfig, ModContainer> owners = new LinkedHashMap<>();
    private final Map<ModConfig, String> texts = new LinkedHashMap<>();
    private final Path configDir;
    private final int permissionLevel;

    /**
     * Finds the mod's classes beside its neoforge.mods.toml, constructs each @Mod class with a mod bus
     * and container, registers each @EventBusSubscriber on the game bus, loads the SERVER configs from
     * serverconfig/ (posting Loading), then has the commands registered.
     */
    public Server(Path gameDir, int permissionLevel) throws Exception {
        // Server configs sit in serverconfig under the game directory here, where NeoForge keeps
        // them in the world's save folder.
        this.configDir = Files.createDirectories(gameDir.resolve("serverconfig"));
        this.permissionLevel = permissionLevel;
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> mods = new ArrayList<>();
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(file -> file.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals(Type.getDescriptor(Mod.class))) {
                        mods.add(Class.forName(Type.getObjectType(node.name).getClassName()));
                    } else if (annotation.desc.equals(Type.getDescriptor(EventBusSubscriber.class))) {
                        subscribers.add(Class.forName(Type.getObjectType(node.name).getClassName()));
                    }
                }
            }
        }
        for (Class<?> mod : mods) {
            ModContainer container = new ModContainer(mod.getAnnotation(Mod.class).value(), BusBuilder.builder().build());
            // Only a constructor taking (IEventBus, ModContainer) is used, where FML also accepts
            // other parameter sets.
            mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
            container.getConfigs().forEach(config -> owners.put(config, container));
        }
        // Every subscriber goes on the game bus, with no side or mod id check as FML makes.
        subscribers.forEach(NeoForge.EVENT_BUS::register);
        for (ModConfig config : owners.keySet()) {
            load(config, new ModConfigEvent.Loading(config));
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private void load(ModConfig config, ModConfigEvent event) throws IOException {
        Path file = configDir.resolve(config.getFileName());
        config.getSpec().load(file);
        texts.put(config, Files.readString(file));
        owners.get(config).getEventBus().post(event);
    }

    /** Re-reads each config file whose text changed since it was last read, posting Reloading. */
    public synchronized void checkConfigFiles() throws IOException {
        for (ModConfig config : owners.keySet()) {
            if (!Files.readString(configDir.resolve(config.getFileName())).equals(texts.get(config))) {
                load(config, new ModConfigEvent.Reloading(config));
            }
        }
    }

    /** Runs one console line (the leading / is optional) and returns every reply. */
    public synchronized List<String> execute(String line) {
        List<String> replies = new ArrayList<>();
        CommandSourceStack console = new CommandSourceStack(permissionLevel, reply -> replies.add(reply.getString()));
        try {
            dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, console);
        } catch (CommandSyntaxException e) {
            console.sendFailure(Component.literal(e.getMessage()));
        }
        return replies;
    }

    /** Option: --permission N, the console's permission level (4 unless given). */
    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of(""), args.length == 2 && args[0].equals("--permission") ? Integer.parseInt(args[1]) : 4);
        Thread watcher = new Thread(() -> {
            while (true) {
                try {
                    // Polls once a second and compares whole file texts, where NeoForge watches
                    // the config files for changes.
                    Thread.sleep(1000);
                    server.checkConfigFiles();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        watcher.setDaemon(true);
        watcher.start();
        System.out.println("Stand-in server started; type commands, end with Ctrl-D.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.execute(line.trim()).forEach(System.out::println);
            }
        }
    }
}
