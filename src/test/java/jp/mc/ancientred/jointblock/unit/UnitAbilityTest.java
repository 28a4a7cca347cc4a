package jp.mc.ancientred.jointblock.unit;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Test;

public class UnitAbilityTest {

	/** Every field as name=value. */
	private static String fields(UnitAbility ability) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Field f : UnitAbility.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) sb.append(f.getName()).append('=').append(f.get(ability)).append(' ');
		}
		return sb.toString();
	}

	@Test
	public void savedAndSpawnedAbilityKeepsEveryField() throws Exception {
		// every field away from its default, each to its own value
		UnitAbility ability = new UnitAbility();
		int n = 0;
		for (Field f : UnitAbility.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers())) continue;
			n++;
			if (f.getType() == boolean.class) f.setBoolean(ability, !f.getBoolean(ability));
			else if (f.getType() == float.class) f.setFloat(ability, 0.25F + n);
			else if (f.getType() == int.class) f.setInt(ability, -1000 * n);
			else f.set(ability, (short) (-300 - n));
		}
		String expected = fields(ability);

		NBTTagCompound entityTag = new NBTTagCompound();
		ability.writeEntityToNBT(entityTag);
		UnitAbility loaded = new UnitAbility();
		loaded.readEntityFromNBT(CompressedStreamTools.func_74792_a(CompressedStreamTools.func_74798_a(entityTag)));
		assertEquals(expected, fields(loaded));

		ByteBuf buf = Unpooled.buffer();
		ability.writeSpawnData(buf);
		buf.writeByte(42);
		UnitAbility spawned = new UnitAbility();
		spawned.readSpawnData(buf);
		assertEquals(expected, fields(spawned));
		// the entity's spawn data goes on right after it
		assertEquals(42, buf.readByte());
	}
}
