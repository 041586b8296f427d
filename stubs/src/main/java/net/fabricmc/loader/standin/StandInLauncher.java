// Stand-in for Fabric Loader's launcher: boots the real Mixin library once per JVM, runs the
// mod's entry points from fabric.mod.json and then the game class, all through one transforming loader.
// Usage: StandInLauncher [gameClass [args...]] (default game: net.minecraft.example.ExampleGame).
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class StandInLauncher {
	public static final String MIXIN_CONFIG = "donutgui.mixins.json";
	public static final String DEFAULT_GAME = "net.minecraft.example.ExampleGame";

	static volatile ClassLoader transformingLoader;

	private StandInLauncher() {}

	/** Boots Mixin once per JVM and returns the single transforming loader. */
	public static ClassLoader loader() {
		if (transformingLoader == null) boot();
		return transformingLoader;
	}

	private static synchronized void boot() {
		if (transformingLoader != null) return;
		MixinBootstrap.init();
		Mixins.addConfiguration(MIXIN_CONFIG);
		// The side is fixed to client here, whereas Fabric Loader sets Mixin's side from the
		// environment the game runs in.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		// a mixin whose target class is missing is an error too, not a warning
		MixinEnvironment.getDefaultEnvironment().setOption(MixinEnvironment.Option.DEBUG_TARGETS, true);
		StandInMixinService service = (StandInMixinService) MixinService.getService();
		StandInMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		transformingLoader = new TransformingClassLoader(StandInMixinService.PARENT,
				service.transformerFactory().createTransformer());
	}

	/** Creates and calls the "main" then the "client" entry points named in fabric.mod.json. */
	public static void runEntrypoints() {
		JsonObject entrypoints;
		// Only the one fabric.mod.json found on the parent class path is read, whereas Fabric
		// Loader gathers entry points from every loaded mod.
		try (InputStream in = StandInMixinService.PARENT.getResourceAsStream("fabric.mod.json")) {
			if (in == null) throw new IllegalStateException("fabric.mod.json not on the class path");
			entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
					.getAsJsonObject().getAsJsonObject("entrypoints");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (Object o : create(entrypoints, "main")) ((ModInitializer) o).onInitialize();
		for (Object o : create(entrypoints, "client")) ((ClientModInitializer) o).onInitializeClient();
	}

	private static List<Object> create(JsonObject entrypoints, String key) {
		List<Object> out = new ArrayList<>();
		if (entrypoints == null || !entrypoints.has(key)) return out;
		for (JsonElement e : entrypoints.getAsJsonArray(key)) {
			// The adapter key is ignored and only plain class names work; Fabric Loader's default
			// adapter also accepts Class::member references, which fail here.
			String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
			try {
				out.add(Class.forName(name, true, loader()).getDeclaredConstructor().newInstance());
			} catch (InvocationTargetException ex) {
				if (ex.getCause() instanceof RuntimeException r) throw r;
				if (ex.getCause() instanceof Error err) throw err;
				throw new IllegalStateException(ex.getCause());
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException("cannot create entry point " + name, ex);
			}
		}
		return out;
	}

	public static void main(String[] args) throws Throwable {
		Thread.currentThread().setContextClassLoader(loader());
		runEntrypoints();
		String game = args.length > 0 ? args[0] : DEFAULT_GAME;
		try {
			Class.forName(game, true, loader()).getMethod("main", String[].class)
					.invoke(null, (Object) Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
