/*
 * Runs CommandSpeedWorld directly with a stub sender and checks the static JBConfig.speedWorld it
 * writes. @After puts the rate back to 1, so later tests in the same JVM see the default.
 */
package jp.mc.ancientred.jointblock.command;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.IChatComponent;

import org.junit.After;
import org.junit.Test;

public class CommandSpeedWorldTest {

	/**
	 * Reports the name "op", records every chat message it is sent, and allows permission levels
	 * up to 2.
	 */
	static class Sender implements ICommandSender {
		final List<IChatComponent> chat = new ArrayList<IChatComponent>();
		public String func_70005_c_() { return "op"; }
		public void func_145747_a(IChatComponent message) { chat.add(message); }
		public boolean func_70003_b(int level, String command) { return level <= 2; }
	}

	@After
	public void restoreSpeed() {
		JBConfig.speedWorld = 1;
	}

	@Test
	public void negativeValueSetsItsMagnitude() {
		Sender sender = new Sender();
		// "-3" stores its magnitude, 3, and sends exactly one chat reply.
		new CommandSpeedWorld().func_71515_b(sender, new String[] {"-3"});
		assertEquals(3, JBConfig.speedWorld);
		assertEquals(1, sender.chat.size());
	}

	@Test
	public void zeroAndAnyArgumentCountButOneGiveTheUsage() {
		// Set first so that the unchanged 1 at the end shows neither rejected call wrote a value.
		JBConfig.speedWorld = 1;
		for (String[] args : new String[][] {{"0"}, {"2", "3"}}) {
			try {
				new CommandSpeedWorld().func_71515_b(new Sender(), args);
				fail("accepted " + args.length);
			} catch (WrongUsageException ex) {
				// The exception message is the usage translation key, not translated text.
				assertEquals("commands.jbspw.usage", ex.getMessage());
			}
		}
		assertEquals(1, JBConfig.speedWorld);
	}
}
