/*
 * For a rotator joint, offers six bind numbers, 50 to 100 in steps of 10. Each maps to a
 * NamedSwingRotationHandler that pairs a coxa, knee or ankle swing type with leg group 0 (front
 * binds) or 1 (rear binds) and a name key. Other joint types get null as their list, and item
 * damage is ignored in both lookups. The handlers are static, so every caller shares the same
 * instances.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.common.CommonSwingRotationHandler;
import jp.mc.ancientred.jointblock.motion.common.NamedSwingRotationHandler;

/**
 * Four-legged walk, for rotators only: front legs (subType 0) and rear legs (subType 1, a quarter
 * stride later), each with coxa, knee and ankle.
 */
public class BeastLowerMotionBinder implements IJBMotionBinderItem.IJBMotionBinder
{
    public static final int BIND_TYPE_B_FRONT_COXA = 50;
    public static final int BIND_TYPE_B_FRONT_KNEE = 60;
    public static final int BIND_TYPE_B_FRONT_ANKLE = 70;
    public static final int BIND_TYPE_B_REAR_COXA = 80;
    public static final int BIND_TYPE_B_REAR_KNEE = 90;
    public static final int BIND_TYPE_B_REAR_ANKLE = 100;

    /**
     * Same order as handlers, front joints first; getBindNumberList returns this array itself, so
     * every caller shares it.
     */
    private static final int[] bindList = {BIND_TYPE_B_FRONT_COXA, BIND_TYPE_B_FRONT_KNEE, BIND_TYPE_B_FRONT_ANKLE,
            BIND_TYPE_B_REAR_COXA, BIND_TYPE_B_REAR_KNEE, BIND_TYPE_B_REAR_ANKLE};

    private static final IJBMotionBinderItem.IJBMotionHandler[] handlers = {
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_BEAST_COXA, 0, BIND_TYPE_B_FRONT_COXA, "mhndl.beastlower.fcoxa.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_BEAST_KNEE, 0, BIND_TYPE_B_FRONT_KNEE, "mhndl.beastlower.fknee.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_BEAST_ANKLE, 0, BIND_TYPE_B_FRONT_ANKLE, "mhndl.beastlower.fankle.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_BEAST_COXA, 1, BIND_TYPE_B_REAR_COXA, "mhndl.beastlower.rcoxa.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_BEAST_KNEE, 1, BIND_TYPE_B_REAR_KNEE, "mhndl.beastlower.rknee.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_BEAST_ANKLE, 1, BIND_TYPE_B_REAR_ANKLE, "mhndl.beastlower.rankle.name")
    };

    @Override
    public String getBinderName()
    {
        return "mbinder.beastlower.name";
    }

    @Override
    public IJBMotionBinderItem.IJBMotionHandler getBindMotionHandler(int bindNum, int itemDamage)
    {
        // Any bind number not in the list gets null.
        for (IJBMotionBinderItem.IJBMotionHandler handler : handlers)
        {
            // Linear search over the six handlers: bind 90 returns the rear knee handler, while 55
            // returns null.
            if (handler.getBindNum() == bindNum) return handler;
        }
        return null;
    }

    @Override
    public int[] getBindNumberList(int jointType, int itemDamage)
    {
        // itemDamage is unused; only JOINT_TYPE_ROTATOR gets a list.
        return jointType == IJBConsts.JOINT_TYPE_ROTATOR ? bindList : null;
    }
}
