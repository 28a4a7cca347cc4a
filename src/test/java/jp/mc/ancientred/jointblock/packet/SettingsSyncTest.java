/*
 * Checks that the server's JBConfig values are copied into the client's Local fields at login,
 * either by the "jb:intercept" pipeline handler or by the channel event. Each test calls login,
 * which starts a game, sets the server values and client copies that differ from them, then starts
 * again in the same folder. The tests then check the copies, the pipeline layout, or a packet sent
 * by hand.
 */
package jp.mc.ancientred.jointblock.packet;

import static org.junit.Assert.*;

import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.List;

import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraft.launchwrapper.Launch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server's settings reach the client's JBConfig at login, through "jb:intercept" or the channel event. */
public class SettingsSyncTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@After
	public void restore() {
		// JBConfig fields are static and shared by all tests, so they are reset here; otherwise
		// one test's server values would leak into the next.
		JBConfig.priorReceiveJBPacket = true;
		JBConfig.maxInitLayers = 5;
		JBConfig.bypathPlayerDamageToUnit = true;
	}

	/** Sets the server's values and the client's copies apart, then logs in (into a second world: the first loads the config). */
	private Launch login(boolean priorReceive, int maxInitLayers, boolean bypath) throws Exception {
		Launch.start("jp.mc.ancientred.jointblock.JBModContainer", dir.getRoot());
		JBConfig.priorReceiveJBPacket = priorReceive;
		JBConfig.maxInitLayers = maxInitLayers;
		JBConfig.bypathPlayerDamageToUnit = bypath;
		// 127 and the negated flag differ from every value the tests pass, so a matching assertion
		// shows the sync overwrote them.
		JBConfig.maxInitLayersLocal = 127;
		JBConfig.bypathPlayerDamageToUnitLocal = !bypath;
		return Launch.start("jp.mc.ancientred.jointblock.JBModContainer", dir.getRoot());
	}

	@Test
	public void loginSyncsTheSettingsThroughTheInterceptHandler() throws Exception {
		Launch game = login(true, 1, false);
		assertEquals(1, JBConfig.maxInitLayersLocal);
		assertFalse(JBConfig.bypathPlayerDamageToUnitLocal);
		// the joint screen offers no second layer of initial values
		game.input("hold joint_rotator");
		game.input("use 0 3 2 1");
		game.input("hold nothing");
		game.input("use 0 4 2 1");
		game.input("tick");
		// With one layer synced, button 4 ("+") must be disabled.
		assertTrue(game.input("screen").contains("button 4 \"+\" disabled"));
		List<String> names = game.clientConnection.channel().pipeline().names();
		// The intercept handler must sit directly after fml:packet_handler in the client pipeline.
		assertEquals(names.indexOf("fml:packet_handler") + 1, names.indexOf("jb:intercept"));
		assertTrue(game.clientConnection.channel().pipeline().get("jb:intercept") instanceof JBClientPacketInboudHandler);
	}

	@Test
	public void interceptTakesTheModsPacketsAndPassesOthers() throws Exception {
		Launch game = login(true, 5, true);
		EmbeddedChannel client = game.clientConnection.channel();
		// Changed after login, so only the packet sent next can make the client copy become 9.
		JBConfig.maxInitLayers = 9;
		JBPacketSender.sendSettingSyncPacket(game.player);
		client.writeInbound(game.serverConnection.channel().readOutbound());
		// The intercept consumes the mod's packet, so nothing reaches the pipeline's end.
		assertNull(client.readInbound());
		assertEquals(9, JBConfig.maxInitLayersLocal);
		// A packet on another channel must come out as the same object and leave the config
		// unchanged.
		FMLProxyPacket other = new FMLProxyPacket(Unpooled.buffer().writeInt(24).writeByte(1), "OtherMod");
		client.writeInbound(other);
		assertSame(other, client.readInbound());
		assertEquals(9, JBConfig.maxInitLayersLocal);
	}

	@Test
	public void withoutPriorReceiveTheChannelEventSyncs() throws Exception {
		Launch game = login(false, 4, true);
		// With priorReceive false no intercept is installed, yet the values still arrive, here 4
		// and true.
		assertNull(game.clientConnection.channel().pipeline().get("jb:intercept"));
		assertEquals(4, JBConfig.maxInitLayersLocal);
		assertTrue(JBConfig.bypathPlayerDamageToUnitLocal);
	}
}
