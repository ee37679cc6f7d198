// Stand-in launcher: a Java agent that applies Mixins to classes as they load.
package standin;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Agent {
    private static final ThreadLocal<Boolean> BUSY = new ThreadLocal<>();

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        Pattern config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"");
        // Takes every config = "name" line in each neoforge.mods.toml found, where FML reads mixin
        // configs only from the [[mixins]] entries.
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (var in = url.openStream()) {
                Matcher m = config.matcher(new String(in.readAllBytes()));
                while (m.find()) Mixins.addConfiguration(m.group(1));
            }
        }
        Method go = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        go.setAccessible(true); // package-private; no INIT step needed, DEFAULT is reachable directly
        go.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader cl, String name, Class<?> c, ProtectionDomain pd, byte[] bytes) {
                if (cl != ClassLoader.getSystemClassLoader() || name == null || BUSY.get() != null
                        || name.matches("(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google)/.*")) return null;
                BUSY.set(true);
                try {
                    String n = name.replace('/', '.');
                    byte[] out = MixinService.transformer.transformClassBytes(n, n, bytes);
                    return Arrays.equals(out, bytes) ? null : out;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                } finally {
                    BUSY.remove();
                }
            }
        });
    }
}
