/*
 * Item renderer that takes over only the two held render types and draws the item's icon as two
 * textured quads, a front face at z 0 and a back face 1/16 behind it. For every other type
 * handleRenderType returns false, so the default drawing stays. Nothing is drawn when the item has
 * no icon for its damage value.
 */
package jp.mc.ancientred.jointblock.item.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;
import net.minecraftforge.client.IItemRenderer;

/**
 * 手に持ったペイントガン。アイコンを厚み1/16の板(表裏2面)として描く。インベントリ等は通常のアイコン描画。
 */
@SideOnly(Side.CLIENT)
public class RenderItemPaingGun implements IItemRenderer {

	private static final float THICKNESS = 0.0625F;

	@Override
	public boolean handleRenderType(ItemStack item, ItemRenderType type) {
		return type == ItemRenderType.EQUIPPED || type == ItemRenderType.EQUIPPED_FIRST_PERSON;
	}

	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) {
		// No helper transforms are requested, so the quads go out as the unit square 0..1 in the
		// incoming coordinates.
		return false;
	}

	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
		IIcon icon = item.func_77973_b().func_77617_a(item.func_77960_j());
		if (icon == null) {
			return;
		}
		float minU = icon.func_94209_e();
		float maxU = icon.func_94212_f();
		float minV = icon.func_94206_g();
		float maxV = icon.func_94210_h();
		Tessellator tes = Tessellator.field_78398_a;

		RenderManager.field_78727_a.field_78724_e.func_110577_a(TextureMap.field_110576_c);
		tes.func_78382_b();
		// 表
		tes.func_78375_b(0.0F, 0.0F, 1.0F);
		// U runs from maxU at x 0 to minU at x 1, so the icon is mirrored left to right relative
		// to x.
		tes.func_78374_a(0.0D, 0.0D, 0.0D, maxU, maxV);
		tes.func_78374_a(1.0D, 0.0D, 0.0D, minU, maxV);
		tes.func_78374_a(1.0D, 1.0D, 0.0D, minU, minV);
		tes.func_78374_a(0.0D, 1.0D, 0.0D, maxU, minV);
		// 裏
		tes.func_78375_b(0.0F, 0.0F, -1.0F);
		// The same corners are listed in reverse order so that this face winds the other way,
		// matching its -Z normal.
		tes.func_78374_a(0.0D, 1.0D, -THICKNESS, maxU, minV);
		tes.func_78374_a(1.0D, 1.0D, -THICKNESS, minU, minV);
		tes.func_78374_a(1.0D, 0.0D, -THICKNESS, minU, maxV);
		tes.func_78374_a(0.0D, 0.0D, -THICKNESS, maxU, maxV);
		tes.func_78381_a();
	}
}
