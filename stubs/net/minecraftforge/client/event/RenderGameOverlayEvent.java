// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraftforge.client.event;

public class RenderGameOverlayEvent extends cpw.mods.fml.common.eventhandler.Event {
	public static enum ElementType {
		BOSSHEALTH
	}

	public final ElementType type;

	public RenderGameOverlayEvent(ElementType type) {
		this.type = type;
	}

	/** Fired after an element of the HUD was drawn. */
	public static class Post extends RenderGameOverlayEvent {
		public Post(ElementType type) {
			super(type);
		}
	}
}
