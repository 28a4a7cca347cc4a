/*
 * Supplies the leg motions a rotator joint can bind to, picked by bind number 10, 20 or 30.
 * getBindNumberList offers those numbers for rotator joints only. getBindMotionHandler maps the
 * chosen number back to one of three handler instances that are created once and shared by every
 * joint. Both methods ignore item damage.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.common.CommonSwingRotationHandler;
import jp.mc.ancientred.jointblock.motion.common.NamedSwingRotationHandler;

/**
 * Human legs, for rotators only: coxa, knee and ankle swing with the walk.
 */
public class HumanLowerMotionBinder implements IJBMotionBinderItem.IJBMotionBinder
{
    /**
     * These values are both the numbers offered in the bind list and the keys the handlers return
     * from getBindNum, so a change must keep each pair equal; UnitBiped asks for BIND_TYPE_COXA.
     */
    public static final int BIND_TYPE_COXA = 10;
    public static final int BIND_TYPE_KNEE = 20;
    public static final int BIND_TYPE_ANKLE = 30;

    private static final int[] bindList = {BIND_TYPE_COXA, BIND_TYPE_KNEE, BIND_TYPE_ANKLE};

    private static final IJBMotionBinderItem.IJBMotionHandler[] handlers = {
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_COXA, 0, BIND_TYPE_COXA, "mhndl.humanlower.coxa.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_KNEE, 0, BIND_TYPE_KNEE, "mhndl.humanlower.knee.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_ANKLE, 0, BIND_TYPE_ANKLE, "mhndl.humanlower.ankle.name")
    };

    @Override
    public String getBinderName()
    {
        return "mbinder.humanlower.name";
    }

    @Override
    public IJBMotionBinderItem.IJBMotionHandler getBindMotionHandler(int bindNum, int itemDamage)
    {
        // Any bind number not in the list gets null.
        for (IJBMotionBinderItem.IJBMotionHandler handler : handlers)
        {
            if (handler.getBindNum() == bindNum) return handler;
        }
        return null;
    }

    @Override
    public int[] getBindNumberList(int jointType, int itemDamage)
    {
        // The same static array is returned on every call, so callers share it; other joint types
        // get null, not an empty array.
        return jointType == IJBConsts.JOINT_TYPE_ROTATOR ? bindList : null;
    }
}
