// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.client.config;

/** Only its entry type is named by the mod. */
public class GuiEditArrayEntries {
	public interface IArrayEntry {
	}
}
