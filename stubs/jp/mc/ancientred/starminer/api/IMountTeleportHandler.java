// Stand-in for another mod's API, not available here: not the real class, only what the mod calls.
package jp.mc.ancientred.starminer.api;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.Teleporter;

/** An entity that moves itself and its riders when carried to another dimension. */
public interface IMountTeleportHandler {

	boolean handleSpaceTeleport(IEntityTransfer entityTransfer, Teleporter teleporter, int dstDimentionId, double posX, double posY, double posZ, List list);

	/** Moves entities between dimensions for the handler. */
	public interface IEntityTransfer {

		Entity travelEntityToDimension(Entity entity, int dimensionId, Teleporter teleporter);

		void travelPlayerToDimension(EntityPlayer player, int dimensionId, Teleporter teleporter);
	}
}
