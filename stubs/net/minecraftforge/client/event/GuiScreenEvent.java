// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiScreen;

public class GuiScreenEvent extends cpw.mods.fml.common.eventhandler.Event {
	public final GuiScreen gui;

	public GuiScreenEvent(GuiScreen gui) {
		this.gui = gui;
	}

	public static class InitGuiEvent extends GuiScreenEvent {
		public List buttonList;

		public InitGuiEvent(GuiScreen gui, List buttonList) {
			super(gui);
			this.buttonList = buttonList;
		}

		/** Fired after the screen's initGui. */
		public static class Post extends InitGuiEvent {
			public Post(GuiScreen gui, List buttonList) {
				super(gui, buttonList);
			}
		}
	}
}
