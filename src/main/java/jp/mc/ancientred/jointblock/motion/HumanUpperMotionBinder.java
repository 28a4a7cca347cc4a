/*
 * Supplies the upper-body motions a rotator joint can bind to: two walk-swing handlers and one
 * neck handler. The binder offers bind numbers 10, 20 and 30 for rotator joints only, and maps a
 * chosen number back to one of three handler instances that are created once and shared by every
 * joint. Item damage is ignored.
 */
package jp.mc.ancientred.jointblock.motion;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBMotionBinderItem;
import jp.mc.ancientred.jointblock.motion.common.CommonNeckRotatorHandler;
import jp.mc.ancientred.jointblock.motion.common.CommonSwingRotationHandler;
import jp.mc.ancientred.jointblock.motion.common.NamedSwingRotationHandler;

/**
 * Human upper body, for rotators only: shoulder and elbow swing with the walk, the neck follows a
 * rider's look.
 */
public class HumanUpperMotionBinder implements IJBMotionBinderItem.IJBMotionBinder
{
    /**
     * The numbers repeat the lower-body binder's; lookup only searches this binder's own handlers,
     * so they do not clash.
     */
    public static final int BIND_TYPE_SHOLDER = 10;
    public static final int BIND_TYPE_ELBOW = 20;
    public static final int BIND_TYPE_NECK = 30;

    private static final int[] bindList = {BIND_TYPE_SHOLDER, BIND_TYPE_ELBOW, BIND_TYPE_NECK};

    /**
     * getBindMotionHandler returns the first handler whose getBindNum matches, so each entry here
     * must report a distinct number that also appears in bindList.
     */
    private static final IJBMotionBinderItem.IJBMotionHandler[] handlers = {
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_SHOLDER, 0, BIND_TYPE_SHOLDER, "mhndl.humanupper.sholder.name"),
        new NamedSwingRotationHandler(CommonSwingRotationHandler.TYPE_ELBOW, 0, BIND_TYPE_ELBOW, "mhndl.humanupper.elbow.name"),
        new CommonNeckRotatorHandler()
        {
            // CommonNeckRotatorHandler is built without a bind number or name, so this anonymous
            // subclass supplies both.
            @Override public int getBindNum() { return BIND_TYPE_NECK; }
            @Override public String getMotionHandlerName() { return "mhndl.humanupper.neck.name"; }
        }
    };

    @Override
    public String getBinderName()
    {
        return "mbinder.humanupper.name";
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
        return jointType == IJBConsts.JOINT_TYPE_ROTATOR ? bindList : null;
    }
}
