/*
 * Builds a 64x64-textured model of four static boxes: a bottom plinth, a top plinth, a shaft
 * between them and a wide disc across the shaft; renderAll draws all four at the given scale.
 */
package jp.mc.ancientred.jointblock.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * 回転ジョイント。上下の台座と、その間の軸と円盤。
 */
public class ModelJointRotator extends ModelBase {

	ModelRenderer BottomBox;
	ModelRenderer TopBox;
	ModelRenderer Shaft;
	ModelRenderer Disc;

	public ModelJointRotator()
	{
		field_78090_t = 64;
		field_78089_u = 64;

		BottomBox = new ModelRenderer(this, 0, 0);
		BottomBox.func_78789_a(0F, 0F, 0F, 10, 3, 10);
		// Each x and z offset is minus half the box size, which centres the box; in y the bottom
		// plinth spans 21..24, the top 8..11, the shaft 11..21 and the disc 15..17.
		BottomBox.func_78793_a(-5F, 21F, -5F);
		BottomBox.func_78787_b(64, 64);
		BottomBox.field_78809_i = true;
		TopBox = new ModelRenderer(this, 0, 13);
		TopBox.func_78789_a(0F, 0F, 0F, 10, 3, 10);
		TopBox.func_78793_a(-5F, 8F, -5F);
		TopBox.func_78787_b(64, 64);
		TopBox.field_78809_i = true;
		Shaft = new ModelRenderer(this, 40, 0);
		Shaft.func_78789_a(0F, 0F, 0F, 4, 10, 4);
		Shaft.func_78793_a(-2F, 11F, -2F);
		Shaft.func_78787_b(64, 64);
		Shaft.field_78809_i = true;
		Disc = new ModelRenderer(this, 0, 26);
		Disc.func_78789_a(0F, 0F, 0F, 14, 2, 14);
		Disc.func_78793_a(-7F, 15F, -7F);
		Disc.func_78787_b(64, 64);
		Disc.field_78809_i = true;
	}

	public void renderAll(float scale)
	{
		BottomBox.func_78785_a(scale);
		TopBox.func_78785_a(scale);
		Shaft.func_78785_a(scale);
		Disc.func_78785_a(scale);
	}
}
