// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

public class ServerConfigurationManager {

	/** The server's players (EntityPlayerMP). */
	public final List<Object> field_72404_b = new ArrayList<Object>();
}
