/*
 * While the player rides a seat linked to a jointed model, draws three HUD lines at the top left:
 * the model's name, its health and its energy, 10 pixels apart.
 */
package jp.mc.ancientred.jointblock.gui;

import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

/**
 * モデルに搭乗中、左上にユニット名と耐久値・エネルギーを表示する。
 */
public class OverlayRendeler {

	public static void renderOverlay(RenderGameOverlayEvent.Post event) {
		Minecraft mc = Minecraft.func_71410_x();
		if (mc.field_71439_g == null || !(mc.field_71439_g.field_70154_o instanceof EntitySeatPart)) {
			return;
		}
		EntityJointed entityJointed = ((EntitySeatPart)mc.field_71439_g.field_70154_o).entityJointed;
		if (entityJointed == null) {
			return;
		}
		FontRenderer fontRenderer = mc.field_71466_p;
		fontRenderer.func_78261_a(entityJointed.getJointEntityName(), 2, 2, 0xFFFFFF);
		// Health is rounded up so any remaining fraction shows, for example 0.3 as HP 1, while the
		// maximum and both energy values are truncated.
		fontRenderer.func_78261_a("HP " + (int)Math.ceil(entityJointed.func_110143_aJ()) + "/" + (int)entityJointed.func_110138_aP(), 2, 12, 0xFF5555);
		fontRenderer.func_78261_a("EN " + (int)entityJointed.getEnergy() + "/" + (int)entityJointed.getMaxEnergy(), 2, 22, 0x55FFFF);
	}
}
