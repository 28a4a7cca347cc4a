package jp.mc.ancientred.jointblock.api;

import net.minecraft.util.Vec3;

/**
 * Handed to motion and action handlers with a joint: maps a point in that joint's own frame to the
 * world.
 */
public interface IJBVectorTransformer {

  /**
   * @return the world position of the point (x, y, z) in the frame of the joint being updated.
   * (0, 1, 0) is the joint block's centre; the frame's Y and Z run opposite to the world's.
   */
  public Vec3 transformToWorld(double x, double y, double z);

}
