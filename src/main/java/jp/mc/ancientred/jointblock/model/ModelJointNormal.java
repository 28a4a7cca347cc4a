/*
 * Builds a 13-part joint block model from ModelBase parts that all share one 64x32 texture sheet.
 * The parts are a central 10x10x10 core, four upright 3x10x3 posts beside it, and two rings of
 * four 10x3x3 bars: one ring in the y band 8 to 11, just past one face of the core, and one in the
 * y band 21 to 24, just past the other. Every part is built and placed once in the constructor.
 * renderAll then draws each part at the caller's scale.
 */
package jp.mc.ancientred.jointblock.model;

import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

public class ModelJointNormal extends ModelBase {

	ModelRenderer PadBoxTXP; 
	ModelRenderer PadBoxTZP; 
	ModelRenderer PadBoxTXN; 
	ModelRenderer PadBoxTZN; 
	ModelRenderer PadBoxBXP; 
	ModelRenderer PadBoxBZP; 
	ModelRenderer PadBoxBXN; 
	ModelRenderer PadBoxBZN; 
	ModelRenderer CoreBox;
	ModelRenderer PadBoxV1; 
	ModelRenderer PadBoxV2; 
	ModelRenderer PadBoxV3; 
	ModelRenderer PadBoxV4; 

	public ModelJointNormal()
	{
		field_78090_t = 64;
		field_78089_u = 32;

		// Each new ModelRenderer takes its texture offset on the 64x32 sheet. The four T bars
		// share (38,26), the four B bars share (0,26), the core uses (0,0) and the four V posts
		// use (52,0), so each group repeats one patch of the texture.
		PadBoxTXP = new ModelRenderer(this, 38, 26);
		PadBoxTXP.func_78789_a(0F, 0F, 0F, 10, 3, 3);
		PadBoxTXP.func_78793_a(5F, 8F, 5F);
		PadBoxTXP.func_78787_b(64, 32);
		PadBoxTXP.field_78809_i = true;
		// 1.570796 and 3.141593 are π/2 and π radians. Each ring bar is the same 10-long bar given
		// a quarter or half turn about y from a pivot on a corner of the core, which swings it
		// onto a different side.
		setRotation(PadBoxTXP, 0F, 1.570796F, 0F);
		PadBoxTZP = new ModelRenderer(this, 38, 26);
		PadBoxTZP.func_78789_a(0F, 0F, 0F, 10, 3, 3);
		PadBoxTZP.func_78793_a(-5F, 8F, 5F);
		PadBoxTZP.func_78787_b(64, 32);
		PadBoxTZP.field_78809_i = true;
		setRotation(PadBoxTZP, 0F, 0F, 0F);
		PadBoxTXN = new ModelRenderer(this, 38, 26);
		PadBoxTXN.func_78789_a(0F, 0F, 0F, 10, 3, 3);
		PadBoxTXN.func_78793_a(-5F, 8F, -5F);
		PadBoxTXN.func_78787_b(64, 32);
		PadBoxTXN.field_78809_i = true;
		setRotation(PadBoxTXN, 0F, -1.570796F, 0F);
		PadBoxTZN = new ModelRenderer(this, 38, 26);
		// Unlike the other T bars, this box starts at -3 in y with its pivot at y 11, so it still
		// spans y 8 to 11 like the rest of its ring.
		PadBoxTZN.func_78789_a(0F, -3F, 0F, 10, 3, 3);
		PadBoxTZN.func_78793_a(5F, 11F, -5F);
		PadBoxTZN.func_78787_b(64, 32);
		PadBoxTZN.field_78809_i = true;
		setRotation(PadBoxTZN, 0F, 3.141593F, 0F);
		PadBoxBXP = new ModelRenderer(this, 0, 26);
		PadBoxBXP.func_78789_a(0F, 0F, 0F, 10, 3, 3);
		PadBoxBXP.func_78793_a(5F, 21F, 5F);
		PadBoxBXP.func_78787_b(64, 32);
		PadBoxBXP.field_78809_i = true;
		setRotation(PadBoxBXP, 0F, 1.570796F, 0F);
		PadBoxBZP = new ModelRenderer(this, 0, 26);
		PadBoxBZP.func_78789_a(0F, 0F, 0F, 10, 3, 3);
		PadBoxBZP.func_78793_a(-5F, 21F, 5F);
		PadBoxBZP.func_78787_b(64, 32);
		PadBoxBZP.field_78809_i = true;
		setRotation(PadBoxBZP, 0F, 0F, 0F);
		PadBoxBXN = new ModelRenderer(this, 0, 26);
		PadBoxBXN.func_78789_a(0F, 0F, 0F, 10, 3, 3);
		PadBoxBXN.func_78793_a(-5F, 21F, -5F);
		PadBoxBXN.func_78787_b(64, 32);
		PadBoxBXN.field_78809_i = true;
		setRotation(PadBoxBXN, 0F, -1.570796F, 0F);
		PadBoxBZN = new ModelRenderer(this, 0, 26);
		PadBoxBZN.func_78789_a(0F, 0F, 0F, 10, 3, 3);
		PadBoxBZN.func_78793_a(5F, 21F, -5F);
		PadBoxBZN.func_78787_b(64, 32);
		PadBoxBZN.field_78809_i = true;
		setRotation(PadBoxBZN, 0F, 3.141593F, 0F);
		CoreBox = new ModelRenderer(this, 0, 0);
		// The core spans x and z from -5 to 5 and y from 11 to 21, with no turn. Every bar and
		// post pivots on one of its corners.
		CoreBox.func_78789_a(0F, 0F, 0F, 10, 10, 10);
		CoreBox.func_78793_a(-5F, 11F, -5F);
		CoreBox.func_78787_b(64, 32);
		CoreBox.field_78809_i = true;
		setRotation(CoreBox, 0F, 0F, 0F);
		PadBoxV1 = new ModelRenderer(this, 52, 0);
		// V1 has no turn and sits at x and z 5 to 8 beside the core. The other three posts reach
		// their places by quarter or half turns about their own corner pivots.
		PadBoxV1.func_78789_a(0F, 0F, 0F, 3, 10, 3);
		PadBoxV1.func_78793_a(5F, 11F, 5F);
		PadBoxV1.func_78787_b(64, 32);
		PadBoxV1.field_78809_i = true;
		setRotation(PadBoxV1, 0F, 0F, 0F);
		PadBoxV2 = new ModelRenderer(this, 52, 0);
		PadBoxV2.func_78789_a(0F, 0F, 0F, 3, 10, 3);
		PadBoxV2.func_78793_a(-5F, 11F, 5F);
		PadBoxV2.func_78787_b(64, 32);
		PadBoxV2.field_78809_i = true;
		setRotation(PadBoxV2, 0F, -1.570796F, 0F);
		PadBoxV3 = new ModelRenderer(this, 52, 0);
		PadBoxV3.func_78789_a(0F, 0F, 0F, 3, 10, 3);
		PadBoxV3.func_78793_a(5F, 11F, -5F);
		PadBoxV3.func_78787_b(64, 32);
		PadBoxV3.field_78809_i = true;
		setRotation(PadBoxV3, 0F, 1.570796F, 0F);
		PadBoxV4 = new ModelRenderer(this, 52, 0);
		PadBoxV4.func_78789_a(0F, 0F, 0F, 3, 10, 3);
		PadBoxV4.func_78793_a(-5F, 11F, -5F);
		PadBoxV4.func_78787_b(64, 32);
		PadBoxV4.field_78809_i = true;
		setRotation(PadBoxV4, 0F, -3.141593F, 0F);
	}

	/**
	 * Parts are drawn in declaration order at one shared scale, and no joint state is read here.
	 */
	public void renderAll(float scale)
	{
		PadBoxTXP.func_78785_a(scale);
		PadBoxTZP.func_78785_a(scale);
		PadBoxTXN.func_78785_a(scale);
		PadBoxTZN.func_78785_a(scale);
		PadBoxBXP.func_78785_a(scale);
		PadBoxBZP.func_78785_a(scale);
		PadBoxBXN.func_78785_a(scale);
		PadBoxBZN.func_78785_a(scale);
		CoreBox.func_78785_a(scale);
		PadBoxV1.func_78785_a(scale);
		PadBoxV2.func_78785_a(scale);
		PadBoxV3.func_78785_a(scale);
		PadBoxV4.func_78785_a(scale);
	}

	public void setAdditionalRenderState(IJBJointParameterHolder joint, float partialTics)
	{

	}

	/**
	 * Writes x, y and z in that order into the part's three angle fields. The values are radians.
	 */
	private void setRotation(ModelRenderer model, float x, float y, float z)
	{
		model.field_78795_f = x;
		model.field_78796_g = y;
		model.field_78808_h = z;
	}

}
