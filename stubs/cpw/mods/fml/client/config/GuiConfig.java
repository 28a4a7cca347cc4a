// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.client.config;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * One button per element, showing "label: value"; a click flips a BOOLEAN element or moves a
 * STRING element to its next valid value, at once. "Done" (id 2000) returns to the parent screen.
 */
public class GuiConfig extends GuiScreen {
	public final GuiScreen parentScreen;
	public final List<IConfigElement> configElements;
	public final String title;

	public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
			boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
		this.parentScreen = parentScreen;
		this.configElements = configElements;
		this.title = title;
	}

	public void func_73866_w_() {
		for (int i = 0; i < configElements.size(); i++) {
			field_146292_n.add(new GuiButton(i, 10, 30 + 22 * i, 300, 20, label(configElements.get(i))));
		}
		field_146292_n.add(new GuiButton(2000, 10, 30 + 22 * configElements.size(), 300, 20, "Done"));
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		field_146289_q.func_78261_a(title, 10, 10, 0xFFFFFF);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}

	protected void func_146284_a(GuiButton button) {
		if (button.field_146127_k == 2000) {
			field_146297_k.func_147108_a(parentScreen);
			return;
		}
		IConfigElement e = configElements.get(button.field_146127_k);
		String[] valid = e.getValidValues();
		if (e.getType() == ConfigGuiType.BOOLEAN) {
			e.set(!(Boolean)e.get());
		} else if (valid != null) {
			e.set(valid[(Arrays.asList(valid).indexOf(e.get()) + 1) % valid.length]);
		}
		button.field_146126_j = label(e);
	}

	private static String label(IConfigElement e) {
		return I18n.func_135052_a(e.getLanguageKey()) + ": " + e.get();
	}
}
