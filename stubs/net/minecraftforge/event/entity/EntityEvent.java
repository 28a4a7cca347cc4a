// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

public class EntityEvent extends cpw.mods.fml.common.eventhandler.Event {

	public final Entity entity;

	public EntityEvent(Entity entity) {
		this.entity = entity;
	}

	/** Posted each tick to ask whether an entity outside the loaded area may update. */
	public static class CanUpdate extends EntityEvent {
		public CanUpdate(Entity entity) {
			super(entity);
		}
	}
}
