/*
 * Seat model of four boxes that renderAll draws together. setModelState moves the cushion,
 * backrest and stick to the joint's seat height and hides the stick unless the seat number is 1.
 * The base plate never moves, and before the first setModelState call the parts sit at height 0.
 */
package jp.mc.ancientred.jointblock.model;

import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * 座席。底板(ブロックの1/16の板)、座面(高さは初期値1の座席高さ)、背もたれ。操縦席(座席番号1)は前に操縦桿を付ける。
 */
public class ModelJointSeat extends ModelBase {

	ModelRenderer BasePlate;
	ModelRenderer Cushion;
	ModelRenderer BackRest;
	ModelRenderer Stick;

	public ModelJointSeat()
	{
		field_78090_t = 64;
		field_78089_u = 32;

		// bottom 1/16 of the block: y 23..24
		BasePlate = new ModelRenderer(this, 0, 0);
		BasePlate.func_78789_a(-8F, -1F, -8F, 16, 1, 16);
		BasePlate.func_78793_a(0F, 24F, 0F);
		BasePlate.func_78787_b(64, 32);
		BasePlate.field_78809_i = true;
		Cushion = new ModelRenderer(this, 0, 17);
		Cushion.func_78789_a(-5F, -1F, -5F, 10, 1, 10);
		Cushion.func_78793_a(0F, 23F, 0F);
		Cushion.func_78787_b(64, 32);
		Cushion.field_78809_i = true;
		BackRest = new ModelRenderer(this, 40, 17);
		BackRest.func_78789_a(-5F, -10F, 4F, 10, 10, 1);
		BackRest.func_78793_a(0F, 23F, 0F);
		BackRest.func_78787_b(64, 32);
		BackRest.field_78809_i = true;
		Stick = new ModelRenderer(this, 0, 0);
		// The stick stands at z -7, in front of the cushion, which spans z -5..5; the backrest
		// sits at z 4..5 behind it.
		Stick.func_78789_a(-0.5F, -6F, -7F, 1, 6, 1);
		Stick.func_78793_a(0F, 23F, 0F);
		Stick.func_78787_b(64, 32);
		Stick.field_78809_i = true;
	}

	public void renderAll(float scale)
	{
		BasePlate.func_78785_a(scale);
		Cushion.func_78785_a(scale);
		BackRest.func_78785_a(scale);
		Stick.func_78785_a(scale);
	}

	/**
	 * Init value 0 is the seat number (1 = cockpit), init value 1 the seat height in sixteenths.
	 */
	public void setModelState(IJBJointParameterHolder joint)
	{
		// Raises all three parts by the init value from y 23: a value of 4 puts their pivot at y
		// 19.
		float seatY = 23F - joint.getInitValue(1);
		Cushion.field_78797_d = seatY;
		BackRest.field_78797_d = seatY;
		Stick.field_78797_d = seatY;
		// field_78807_k is set for every seat number except 1.
		Stick.field_78807_k = joint.getInitValue(0) != 1;
	}
}
