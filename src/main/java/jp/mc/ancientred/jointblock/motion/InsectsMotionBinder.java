/*
 * Exposes four leg-joint motion handlers for rotator joints, each identified by a bind number.
 * getBindNumberList offers those numbers only when the joint type is the rotator type and returns
 * null otherwise. getBindMotionHandler maps a chosen number back to its handler. The handlers are
 * static instances shared by every caller; they differ in their two constructor arguments, bind
 * number and name key, and all four set the same initial parameters.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.common.InsectsLegRotationHandler;

public class InsectsMotionBinder implements IJBMotionBinderItem.IJBMotionBinder
{
    /**
     * Bind numbers are spaced by 10, and each must match both the switch in getBindMotionHandler
     * and its handler's getBindNum.
     */
    public static final int BIND_TYPE_B_FRONT_TROCHANTER = 50;
    public static final int BIND_TYPE_B_FRONT_FEMUR = 60;

    public static final int BIND_TYPE_B_REAR_TROCHANTER = 80;
    public static final int BIND_TYPE_B_REAR_FEMUR = 90;


    @Override
    public String getBinderName()
    {
        return "mbinder.insects.name";
    }

    @Override
    public IJBMotionBinderItem.IJBMotionHandler getBindMotionHandler(int bindType, int itemdamage)
    {
        switch (bindType)
        {
            case BIND_TYPE_B_FRONT_TROCHANTER:
                return frontTrochanterMotionHandler;
            case BIND_TYPE_B_FRONT_FEMUR:
                return frontFemurMotionHandler;
            case BIND_TYPE_B_REAR_TROCHANTER:
                return rearTrochanterMotionHandler;
            case BIND_TYPE_B_REAR_FEMUR:
                return rearFemurMotionHandler;
            default:
                return null;
        }
    }

    @Override
    public int[] getBindNumberList(int jointType, int itemdamage)
    {
        // Other joint types get null rather than an empty array.
        if (jointType == IJBConsts.JOINT_TYPE_ROTATOR)
        {
            return new int[]{BIND_TYPE_B_FRONT_TROCHANTER, BIND_TYPE_B_FRONT_FEMUR, BIND_TYPE_B_REAR_TROCHANTER, BIND_TYPE_B_REAR_FEMUR};
        }
        return null;
    }

    /**
     * Trochanter handlers pass 4 and femur handlers pass 6 as the first constructor argument;
     * front handlers pass 0 and rear handlers pass 1 as the second.
     */
    private static final InsectsLegRotationHandler frontTrochanterMotionHandler = new InsectsLegRotationHandler(4, 0)
    {
        @Override
        public int getBindNum()
        {
            return BIND_TYPE_B_FRONT_TROCHANTER;
        }

        @Override
        public String getMotionHandlerName()
        {
            return "mhndl.insects.ftrochanter.name";
        }

        @Override
        public void setParamsInitialValue(int jointType, int[] params)
        {
            // Writes the first three slots, so params must have a length of at least 3. All four
            // handlers use the same defaults of 0, 100 and 0.
            params[0] = 0;
            params[1] = 100;
            params[2] = 0;
        }
    };
    private static final InsectsLegRotationHandler frontFemurMotionHandler = new InsectsLegRotationHandler(6, 0)
    {
        @Override
        public int getBindNum()
        {
            return BIND_TYPE_B_FRONT_FEMUR;
        }

        @Override
        public String getMotionHandlerName()
        {
            return "mhndl.insects.ffemur.name";
        }

        @Override
        public void setParamsInitialValue(int jointType, int[] params)
        {
            params[0] = 0;
            params[1] = 100;
            params[2] = 0;
        }
    };
    private static final InsectsLegRotationHandler rearTrochanterMotionHandler = new InsectsLegRotationHandler(4, 1)
    {
        @Override
        public int getBindNum()
        {
            return BIND_TYPE_B_REAR_TROCHANTER;
        }

        @Override
        public String getMotionHandlerName()
        {
            return "mhndl.insects.rtrochanter.name";
        }

        @Override
        public void setParamsInitialValue(int jointType, int[] params)
        {
            params[0] = 0;
            params[1] = 100;
            params[2] = 0;
        }
    };
    private static final InsectsLegRotationHandler rearFemurMotionHandler = new InsectsLegRotationHandler(6, 1)
    {
        @Override
        public int getBindNum()
        {
            return BIND_TYPE_B_REAR_FEMUR;
        }

        @Override
        public String getMotionHandlerName()
        {
            return "mhndl.insects.rfemur.name";
        }

        @Override
        public void setParamsInitialValue(int jointType, int[] params)
        {
            params[0] = 0;
            params[1] = 100;
            params[2] = 0;
        }
    };
}
