package jp.mc.ancientred.jointblock.api;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

/**
 * State of an assembled unit entity; the seat arguments select which riding player a query is
 * about.
 */
public interface IJBEntityState {

  public byte getUnitId();
  public byte getUnitFacing();
  public float getEntityEnergy();
  public boolean useEntityEnergy(float use);
  public float getEntityMaxEnergy();
  public float getEntityCoreHeight();
  public double getSpinRate();
  public boolean isEntityJumping();
  public boolean isEntityFlying();
  public boolean isEntityDashing();
  /**
   * The assembler only gives seats the numbers 1 to 4, so other seat values match no assigned
   * seat.
   */
  public EntityPlayer getRidingPlayer(int seat);
  /**
   * @param repeat if true, allow key repeat event
   * @return true if the specified key pressed by entity player.
   */
  public boolean isRidingPlayerGenericKeyPressed(int seat, int keyCode, boolean repeat);
  /**
   * @param repeat if true, allow key repeat event
   * @return true if the jump key pressed by entity player.
   */
  public boolean isRidingPlayerJumpKeyPressed(int seat, boolean repeat);

  /**
   * @param repeat if true, allow key repeat event
   * @return true if the sneak key pressed by entity player.
   */
  public boolean isRidingPlayerSneakKeyPressed(int seat, boolean repeat);
  public boolean isRidingThisEntity(Entity target);
  public boolean isRelatedToThisEntity(Entity target);
  /**
   * @return true if this unit can not attack riding or related player( this entity riding by player)
   */
  public boolean isFriendlyEntity(Entity target);

}
