/*
 * Box model for the extender joint on a 32 by 16 texture: four corner sticks and a centre post
 * between a top box and a bottom box, plus a small MoveBox that animates. setModelState must run
 * before renderAll on each frame. It alone sets the MoveBox flag field_78807_k and the offset
 * field_82908_p, and both persist on the shared instance between calls.
 */
package jp.mc.ancientred.jointblock.model;

import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;

public class ModelJointExtender extends ModelBase {
  ModelRenderer StickA;
  ModelRenderer Center;
  ModelRenderer StickB;
  ModelRenderer StickC;
  ModelRenderer StickD;
  ModelRenderer BottomBox;
  ModelRenderer TopBox;
  ModelRenderer MoveBox;

  public ModelJointExtender() {
    this.field_78090_t = 32;
    this.field_78089_u = 16;

    // The four sticks share texture offset 0,0 and the same 1,12,1 box; they differ only in the
    // position passed to func_78793_a, with x of -2 or 1 and z of 1 or -2.
    this.StickA = new ModelRenderer(this, 0, 0);
    this.StickA.func_78789_a(0F, 0F, 0F, 1, 12, 1);
    this.StickA.func_78793_a(-2F, 10F, 1F);
    this.StickA.func_78787_b(32, 16);
    this.StickA.field_78809_i = true;

    this.Center = new ModelRenderer(this, 20, 0);
    this.Center.func_78789_a(0F, 0F, 0F, 1, 14, 1);
    this.Center.func_78793_a(-0.5F, 9F, -0.5F);
    this.Center.func_78787_b(32, 16);
    this.Center.field_78809_i = true;

    this.StickB = new ModelRenderer(this, 0, 0);
    this.StickB.func_78789_a(0F, 0F, 0F, 1, 12, 1);
    this.StickB.func_78793_a(-2F, 10F, -2F);
    this.StickB.func_78787_b(32, 16);
    this.StickB.field_78809_i = true;

    this.StickC = new ModelRenderer(this, 0, 0);
    this.StickC.func_78789_a(0F, 0F, 0F, 1, 12, 1);
    this.StickC.func_78793_a(1F, 10F, 1F);
    this.StickC.func_78787_b(32, 16);
    this.StickC.field_78809_i = true;

    this.StickD = new ModelRenderer(this, 0, 0);
    this.StickD.func_78789_a(0F, 0F, 0F, 1, 12, 1);
    this.StickD.func_78793_a(1F, 10F, -2F);
    this.StickD.func_78787_b(32, 16);
    this.StickD.field_78809_i = true;

    this.BottomBox = new ModelRenderer(this, 4, 6);
    this.BottomBox.func_78789_a(0F, 0F, 0F, 4, 2, 4);
    this.BottomBox.func_78793_a(-2F, 22F, -2F);
    this.BottomBox.func_78787_b(32, 16);
    this.BottomBox.field_78809_i = true;

    this.TopBox = new ModelRenderer(this, 4, 0);
    this.TopBox.func_78789_a(0F, 0F, 0F, 4, 2, 4);
    this.TopBox.func_78793_a(-2F, 8F, -2F);
    this.TopBox.func_78787_b(32, 16);
    this.TopBox.field_78809_i = true;

    this.MoveBox = new ModelRenderer(this, 4, 12);
    this.MoveBox.func_78789_a(0F, 0F, 0F, 3, 1, 3);
    this.MoveBox.func_78793_a(-1.5F, 21F, -1.5F);
    this.MoveBox.func_78787_b(32, 16);
    this.MoveBox.field_78809_i = true;
  }

	public void renderAll(float scale) {
	    this.StickA.func_78785_a(scale);
	    this.Center.func_78785_a(scale);
	    this.StickB.func_78785_a(scale);
	    this.StickC.func_78785_a(scale);
	    this.StickD.func_78785_a(scale);
	    this.BottomBox.func_78785_a(scale);
	    this.TopBox.func_78785_a(scale);
	    this.MoveBox.func_78785_a(scale);
	}

	/**
	 * transferモードのモデルtranslateアニメーション用メソッド
	 */
	public void setModelState(IJBJointParameterHolder joint, float partial){
		//TileEntityJointでない場合は非表示
		if(!(joint instanceof TileEntityJoint)){
			MoveBox.field_78807_k = true;
			return;
		}

		//エクステンダー処理
		TileEntityJoint te = (TileEntityJoint)joint;
		// The animation repeats every 90 steps of electricAnimation, and remainders above 30 set
		// the flag and return.
		int mod = te.electricAnimation % 90;

		if(mod > 30){
			// アニメーション範囲外は非表示
			MoveBox.field_78807_k = true;
			return;
		}
		//これ以降伸縮

		MoveBox.field_78807_k = false;
		// The offset is -0.75 * (mod - 1 + partial) / 30: mod 1 with partial 0 gives 0, mod 30
		// with partial 1 gives -0.75, and mod 0 with partial 0 gives 0.025.
		MoveBox.field_82908_p = -0.75F * (mod-1.0F + 1.0F * partial)  / 30.0F;
	}

}
