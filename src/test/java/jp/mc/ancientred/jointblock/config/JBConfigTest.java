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
	public void firstLoadWritesTheDefaults() throws Exception {
		JBConfig.loadConfig(new FMLPreInitializationEvent(dir.getRoot()));
		String cfg = new String(Files.readAllBytes(new File(dir.getRoot(), "JointBlock.cfg").toPath()), StandardCharsets.UTF_8);
		assertTrue(cfg.contains("I:maxInitLayers=5"));
		assertTrue(cfg.contains("B:changeAutomaticallyToThirdPView=true"));
		assertEquals(5, JBConfig.maxInitLayers);
	}

	@Test
	public void valuesOutsideTheirRangeAreClampedAndGuiKeysAreSaved() throws Exception {
		File file = new File(dir.getRoot(), "JointBlock.cfg");
		Files.write(file.toPath(), ("server_side_config {\n    I:maxInitLayers=500\n    I:maxCarvingDivide=1\n"
				+ "    S:allowedModelBlocks <\n        minecraft:glass\n     >\n}\n"
				+ "client_side_config {\n    I:thirdPersonViewDistanceFarLv=7\n}\n").getBytes(StandardCharsets.UTF_8));
		JBConfig.loadConfig(new FMLPreInitializationEvent(dir.getRoot()));
		assertEquals(127, JBConfig.maxInitLayers);
		assertEquals(2, JBConfig.maxCarvingDivide);
		assertEquals(2, JBConfig.thirdPersonViewDistanceFarLv);
		assertArrayEquals(new String[] {"minecraft:glass"}, JBConfig.allowedModelBlocks);

		// the config screen edits the client keys in memory, then saves them
		JBConfig.makeThirdPersonViewDistanceFar = false;
		JBConfig.saveConfig();
		JBConfig.makeThirdPersonViewDistanceFar = true;
		JBConfig.loadConfig(new FMLPreInitializationEvent(dir.getRoot()));
		assertFalse(JBConfig.makeThirdPersonViewDistanceFar);
	}
}
