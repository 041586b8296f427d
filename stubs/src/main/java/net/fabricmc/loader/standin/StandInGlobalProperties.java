// Stand-in for the launcher's global property store (LaunchWrapper's/ModLauncher's blackboard) that Mixin uses.
package net.fabricmc.loader.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

public class StandInGlobalProperties implements IGlobalPropertyService {
	record Key(String name) implements IPropertyKey {}

	private final Map<IPropertyKey, Object> map = new ConcurrentHashMap<>();

	@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
	@Override public void setProperty(IPropertyKey key, Object value) {
		if (value == null) map.remove(key); else map.put(key, value);
	}
	@Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key) { return (T) map.get(key); }
	@Override @SuppressWarnings("unchecked") public <T> T getProperty(IPropertyKey key, T def) {
		return (T) map.getOrDefault(key, def);
	}
	@Override public String getPropertyString(IPropertyKey key, String def) {
		Object v = map.get(key);
		return v == null ? def : v.toString();
	}
}
