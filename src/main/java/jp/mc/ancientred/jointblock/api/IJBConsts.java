/*
 * Shared integer constants: the joint parameter count and the joint type codes that getJointType
 * results are compared against.
 */
package jp.mc.ancientred.jointblock.api;

public interface IJBConsts {

    public final static int PARAMS_NUM = 6;
    public final static int JOINT_TYPE_CORE = 0;
    public final static int JOINT_TYPE_SEAT = 2;
    public final static int JOINT_TYPE_NORMAL = 4;
    public final static int JOINT_TYPE_ROTATOR = 8;
    public final static int JOINT_TYPE_EXTENDER = 10;

}
