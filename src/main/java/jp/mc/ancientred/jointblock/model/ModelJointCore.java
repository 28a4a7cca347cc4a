package jp.mc.ancientred.jointblock.model;

import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

/**
 * コアの本体と、前面(-Z)の扉。扉は上辺を軸に開く。
 */
public class ModelJointCore extends ModelBase {

	ModelRenderer CoreBox;
	ModelRenderer FrontDoor;

	public ModelJointCore()
	{
		field_78090_t = 64;
		field_78089_u = 64;

		// 12 cube around the block centre (y 16)
		CoreBox = new ModelRenderer(this, 0, 0);
		CoreBox.func_78789_a(0F, 0F, 0F, 12, 12, 12);
		CoreBox.func_78793_a(-6F, 10F, -6F);
		CoreBox.func_78787_b(64, 64);
		CoreBox.field_78809_i = true;
		// The pivot is the door's top edge on the front face.
		FrontDoor = new ModelRenderer(this, 0, 24);
		FrontDoor.func_78789_a(-4F, 0F, -1F, 8, 8, 1);
		FrontDoor.func_78793_a(0F, 12F, -6F);
		FrontDoor.func_78787_b(64, 64);
		FrontDoor.field_78809_i = true;
	}

	public void renderAll(float scale)
	{
		CoreBox.func_78785_a(scale);
		FrontDoor.func_78785_a(scale);
	}

	/**
	 * The block follows openFront (0 closed .. 1 open) between ticks; an assembled core shows its
	 * door open, as a core just disassembled does.
	 */
	public void setAdditionalRenderState(IJBJointParameterHolder joint, float partialTics)
	{
		float open = 1.0F;
		if (joint instanceof TileEntityJointCore) {
			TileEntityJointCore core = (TileEntityJointCore)joint;
			open = core.openFrontPrev + (core.openFront - core.openFrontPrev) * partialTics;
		}
		FrontDoor.field_78795_f = -open * 1.570796F;
	}
}
