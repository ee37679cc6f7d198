// Stand-in launcher: Mixin's global properties, kept in a HashMap.
package standin;

import java.util.*;
import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public final class GlobalProperties implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}
    private final Map<IPropertyKey, Object> map = new HashMap<>();

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public void setProperty(IPropertyKey key, Object value) { map.put(key, value); }
    public <T> T getProperty(IPropertyKey key) { return (T) map.get(key); }
    public <T> T getProperty(IPropertyKey key, T def) { return (T) map.getOrDefault(key, def); }
    public String getPropertyString(IPropertyKey key, String def) { Object v = map.get(key); return v == null ? def : v.toString(); }
}
