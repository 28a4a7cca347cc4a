// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MovingObjectPosition;

/** Fired before the outline of the looked-at block is drawn; cancelling replaces the default outline. */
@Cancelable
public class DrawBlockHighlightEvent extends cpw.mods.fml.common.eventhandler.Event {
	public final EntityPlayer player;
	public final MovingObjectPosition target;
	public final float partialTicks;

	public DrawBlockHighlightEvent(EntityPlayer player, MovingObjectPosition target, float partialTicks) {
		this.player = player;
		this.target = target;
		this.partialTicks = partialTicks;
	}
}
