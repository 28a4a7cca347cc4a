package jp.mc.ancientred.jointblock.api;

import net.minecraft.entity.EntityLivingBase;

public interface IJBMotionBinderItem extends IJBConsts {

  public IJBMotionBinder getMotionBinder();

  /**
   * A binder holds motion handlers per pet type; getBindNumberList returns the bind numbers of one
   * bind group.
   */
  public static interface IJBMotionBinder extends IJBConsts {
    public String getBinderName();
    public IJBMotionHandler getBindMotionHandler(int petType, int motionHandlerIndex);
    public int[] getBindNumberList(int petType, int bindGroup);
  }

  public static interface IJBMotionHandler{

    public int getBindNum();
    public String getMotionHandlerName();
    /**
     * Set initial value for joint parameter.
     * @param initVal default parameters list.
     */
    public void setParamsInitialValue(int partsType, int[] initVal);
    public void setGuiEntryState(int buttonNumber, IJBGuiSettings guiSettings);

    /**
     * set joint initialize data.
     */
    public void onInitParts(IJBJointParameterHolder.IJBJoint joint, short[] params);

    /**
     * @return true if joint parameters need update 
     */
    boolean needsJointUpdate(EntityLivingBase entityLiving, IJBJointParameterHolder.IJBJoint jointPart);
    /**
     * Counterpart of needsJointUpdate, which reports whether this update is needed for the joint.
     */
    void doUpdateJointState(EntityLivingBase entityLiving, IJBJointParameterHolder.IJBJoint jointPart);
    /**
     * Called at joint position update for each time.
     */
    void onJointPositionUpdate(IJBJointParameterHolder.IJBJoint joint, EntityLivingBase entityLiving, IJBVectorTransformer tansformer);

  }

}
