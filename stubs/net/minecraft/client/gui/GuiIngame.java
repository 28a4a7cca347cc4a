// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client.gui;

public class GuiIngame extends Gui {
	/** The message shown above the hotbar; the host prints it, since nothing is drawn. */
	public String field_73838_g = "";

	public void func_110326_a(String message, boolean colored) {
		field_73838_g = message;
	}
}
