// Test harness: makes the JUnit Platform load test classes (and so game and mod classes) through
// the stand-in launcher's transforming loader, as Fabric's loader would load the mod.
package harness;

import net.fabricmc.loader.standin.StandInLauncher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class TransformingLoaderSessionListener implements LauncherSessionListener {
	private ClassLoader previous;

	@Override
	public void launcherSessionOpened(LauncherSession session) {
		previous = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(StandInLauncher.loader());
	}

	@Override
	public void launcherSessionClosed(LauncherSession session) {
		Thread.currentThread().setContextClassLoader(previous);
	}
}
