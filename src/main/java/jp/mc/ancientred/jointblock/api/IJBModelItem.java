/*
 * Item that hands out, per model bind number, a model and an action handler, plus a render
 * expansion value. The model renders per pass from a joint's parameters and entity state. The
 * action handler acts on the world using the joint part and its vector transformer.
 */
package jp.mc.ancientred.jointblock.api;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public interface IJBModelItem extends IJBConsts {

  IJBModel getIJBModel(int modelBindNum);
  IJBActionHandler getIJBActionHandler(int modelBindNum);
  double getRenderExpand();

  public static interface IJBModel extends IJBConsts {
    public void renderAll(int modelBindNum, float scale);
    public void setRenderState(IJBJointParameterHolder jointInfo, int modelBindNum, float scale, float partialTicks, EntityLivingBase par1Entity, int renderPass);
    public ResourceLocation getTextureResource(int textureIndex);
    public boolean shouldRenderInPass(int modelBindNum, int renderPass);
  }

  public static interface IJBActionHandler {
    public void action(World world, EntityLivingBase entity, EntityPlayer entityPlayer, IJBJointParameterHolder.IJBJoint jointPart, IJBVectorTransformer vt);
  }

}
