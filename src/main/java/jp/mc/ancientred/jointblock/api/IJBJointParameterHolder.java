/*
 * Read access to a joint's type, bind number, connect and render sides, parameters, initial values
 * and carving data. IJBJoint extends this with the live state a motion handler reads and drives.
 * That state covers rotation on three axes and an extend rate, each paired with a previous value,
 * plus links to parent and child joints. It also covers model and motion item id and meta, a model
 * action, a vector transformer and indexed extra action variables.
 */
package jp.mc.ancientred.jointblock.api;

import net.minecraft.entity.player.EntityPlayer;

public interface IJBJointParameterHolder{

  public int getJointType();
  public int getBindNum();
  public int getConnectSide();
  public int getRenderSide();
  public int getParam(int index);
  public int getInitValue(int index);
  public int[] getCarvinData();

  /**
   * The joint object passed to motion handlers and action handlers, so they can move it and read
   * its surroundings.
   */
  public static interface IJBJoint extends IJBJointParameterHolder {

    public int getRotationX();
    public int getPrevRotationX();
    public int getRotationY();
    public int getPrevRotationY();
    public int getRotationZ();
    public int getPrevRotationZ();
    public int getExtendRate();
    public int getPrevExtendRate();
    public int setNewRotationX(int rx);
    public int setNewRotationY(int ry);
    public int setNewRotationZ(int rz);
    public int setNewExtendRate(int newExtendRate);
    public void setRotatePoint(int side);
    public void setResetParentRotation();
    public IJBJointParameterHolder.IJBJoint getParentJoint();
    public IJBJointParameterHolder.IJBJoint getChildJoint(int variableIndex);
    public int getModelItemId();
    public int getModelItemMeta();
    public int getMotionItemId();
    public int getMotionItemMeta();
    public boolean hasModelAction();
    public void dispatchModelAction(EntityPlayer entityPlayer);
    public IJBVectorTransformer getTransformMatrix();
    public boolean hasInitExtraActionVars();
    public void initExtraActionVars(int variableIndex, int a, int b, int c);
    public int getExtraActionVars(int variableIndex);
    public void setExtraActionVars(int variableIndex, int newValue);

  }

}
