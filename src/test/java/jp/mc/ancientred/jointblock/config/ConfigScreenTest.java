/*
 * Starts a game, opens the JointBlock settings screen and clicks its buttons. It checks that the
 * JBConfig static fields change at once, while the config file changes only when the screen is
 * closed with button 2000. configFile() reaches the file through JBConfig's private static
 * "config" object and that object's private "file" field, by reflection. @After puts back the
 * defaults and saves them, so the file is left as the test found it.
 */
package jp.mc.ancientred.jointblock.config;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.launchwrapper.Launch;

import org.junit.After;
import org.junit.Test;

public class ConfigScreenTest {

	/**
	 * The file the game keeps its settings in (the one read at the mod's loading, or the last one JBConfig
	 * loaded), "" while there is none.
	 */
	private static String configFile() throws Exception {
		Field config = JBConfig.class.getDeclaredField("config");
		config.setAccessible(true);
		Object c = config.get(null);
		Field file = c.getClass().getDeclaredField("file");
		file.setAccessible(true);
		File f = (File) file.get(c);
		// A file that does not exist yet reads as "".
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
	}

	@After
	public void restoreTheDefaults() {
		JBConfig.changeAutomaticallyToThirdPView = true;
		JBConfig.thirdPersonViewDistanceFarLv = 0;
		// Saving here as well resets the file, not just the fields in memory.
		JBConfig.saveConfig();
	}

	@Test
	public void settingsChangedInTheConfigScreenApplyAtOnceAndAreSavedOnDone() throws Exception {
		Launch game = Launch.start("jp.mc.ancientred.jointblock.JBModContainer", Files.createTempDirectory("jbrun").toFile());
		String screen = game.input("config") + game.input("screen");
		assertTrue(screen, screen.contains("text JointBlock settings\n") && screen.contains("button 0 \"Third-person view when boarding: true\"")
				&& screen.contains("button 2 \"Third-person view distance: x2\""));
		// Button 0 turns the boarding view off; button 2 steps the distance level from 0 to 1,
		// shown as x2 then x3. The click produces no output, so the screen stays open.
		game.input("click 0");
		assertTrue(game.input("click 2").isEmpty());
		assertFalse(JBConfig.changeAutomaticallyToThirdPView);
		assertEquals(1, JBConfig.thirdPersonViewDistanceFarLv);
		assertTrue(game.input("screen").contains("button 2 \"Third-person view distance: x3\""));
		// Before Done, the file still lacks the changed value.
		assertFalse(configFile().contains("B:changeAutomaticallyToThirdPView=false"));

		assertTrue(game.input("click 2000").contains("screen closed"));
		String cfg = configFile();
		// On Done the file holds the changed keys and also the untouched ones.
		assertTrue(cfg, cfg.contains("B:changeAutomaticallyToThirdPView=false") && cfg.contains("I:thirdPersonViewDistanceFarLv=1")
				&& cfg.contains("B:makeThirdPersonViewDistanceFar=true") && cfg.contains("I:maxInitLayers="));
	}
}
