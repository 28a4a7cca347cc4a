// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package cpw.mods.fml.common.registry;

import io.netty.buffer.ByteBuf;

/** An entity whose spawn on the client carries extra data. */
public interface IEntityAdditionalSpawnData {

	void writeSpawnData(ByteBuf buffer);

	void readSpawnData(ByteBuf additionalData);
}
