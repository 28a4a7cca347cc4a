/*
 * Loads JBConfig from a temporary folder and checks that JointBlock.cfg is written with its
 * defaults. It then saves a changed value, sets the field back, and loads again to show that the
 * saved value wins.
 */
package jp.mc.ancientred.jointblock.config;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JBConfigTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void firstLoadWritesTheDefaultsAndTheNextLoadReadsTheSavedValue() throws Exception {
		JBConfig.loadConfig(new FMLPreInitializationEvent(dir.getRoot()));
		String cfg = new String(Files.readAllBytes(new File(dir.getRoot(), "JointBlock.cfg").toPath()), StandardCharsets.UTF_8);
		assertTrue(cfg.contains("I:maxInitLayers=5"));
		assertTrue(cfg.contains("B:changeAutomaticallyToThirdPView=true"));
		assertEquals(5, JBConfig.maxInitLayers);

		// the config screen edits the client keys in memory, then saves them; the next load reads them
		boolean far = JBConfig.makeThirdPersonViewDistanceFar;
		try {
			JBConfig.makeThirdPersonViewDistanceFar = false;
			JBConfig.saveConfig();
			// Setting true after the save means a false after the reload can only have come from
			// the file.
			JBConfig.makeThirdPersonViewDistanceFar = true;
			JBConfig.loadConfig(new FMLPreInitializationEvent(dir.getRoot()));
			assertFalse(JBConfig.makeThirdPersonViewDistanceFar);
		} finally {
			JBConfig.makeThirdPersonViewDistanceFar = far;
		}
	}
}
