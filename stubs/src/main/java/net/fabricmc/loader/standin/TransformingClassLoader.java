// Stand-in for Fabric Loader's class loader: child-first for game, mod and Mixin-synthetic
// classes, whose bytes pass through the Mixin transformer; everything else is parent-first.
package net.fabricmc.loader.standin;

import java.io.IOException;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends ClassLoader {
	private static final String[] CHILD_FIRST = {"net.minecraft.", "com.example.donutgui.", "org.spongepowered.asm.synthetic."};

	static { registerAsParallelCapable(); }

	private final IMixinTransformer transformer;

	TransformingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
		super("standin-transforming", parent);
		this.transformer = transformer;
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!childFirst(name)) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				byte[] raw;
				try {
					raw = StandInMixinService.rawBytes(name);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				// Errors from Mixin (a mixin that fails to apply) propagate as they are.
				byte[] out = transformer.transformClassBytes(name, name, raw);
				if (out == null) throw new ClassNotFoundException(name);
				c = defineClass(name, out, 0, out.length);
			}
			if (resolve) resolveClass(c);
			return c;
		}
	}

	private static boolean childFirst(String name) {
		for (String p : CHILD_FIRST) if (name.startsWith(p)) return true;
		return false;
	}
}
