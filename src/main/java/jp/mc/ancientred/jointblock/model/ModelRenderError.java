/*
 * Defines a single 16x16x16 cube on a 64x64 texture, spanning x and z from -8 to 8 and y from 8 to
 * 24, which renderAll draws at the given scale.
 */
package jp.mc.ancientred.jointblock.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

public class ModelRenderError extends ModelBase {

	ModelRenderer Shape1; 

	public ModelRenderError()
	{
		field_78090_t = 64;
		field_78089_u = 64;

		Shape1 = new ModelRenderer(this, 0, 0);
		Shape1.func_78789_a(0F, 0F, 0F, 16, 16, 16);
		Shape1.func_78793_a(-8F, 8F, -8F);
		Shape1.func_78787_b(64, 64);
		Shape1.field_78809_i = true;
		setRotation(Shape1, 0F, 0F, 0F);
	}

	public void renderAll(float scacle)
	{
		Shape1.func_78785_a(scacle);
	}

	private void setRotation(ModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

}
