// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.client.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

/** An 11 px box followed by its label; a click on it toggles it. */
public class GuiCheckBox extends GuiButton {
	private boolean isChecked;

	public GuiCheckBox(int id, int x, int y, String label, boolean isChecked) {
		super(id, x, y, 11 + 2 + Minecraft.func_71410_x().field_71466_p.func_78256_a(label), 11, label);
		this.isChecked = isChecked;
	}

	public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
		if (!super.func_146116_c(mc, mouseX, mouseY)) return false;
		isChecked = !isChecked;
		return true;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
