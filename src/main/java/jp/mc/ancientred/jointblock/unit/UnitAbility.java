/*
 * Carries a unit's ability values and copies them three ways: into an NBT subcompound, back out of
 * it, and through a spawn ByteBuf. The write and read methods of each pair must use the same keys,
 * order and widths, with matching short, int, float and boolean calls. Unit types adjust an
 * instance in setUnitAbility.
 */
package jp.mc.ancientred.jointblock.unit;

import io.netty.buffer.ByteBuf;

import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraft.nbt.NBTTagCompound;

/**
 * ユニットの能力値。初期値はユニットの種類がない(unitId 0)モデルのもの: 歩けるが、跳べず飛べない。
 */
public class UnitAbility {

	private static final String NBT_TAG = "unitAbility";

	public short maxJBHealth = 20;
	public short maxJBEnergy = 20;
	/** エネルギー回復の間隔(tick)。0は不可 */
	public int energyHealSpeed = 5;
	/** 後退時の速度(%) */
	public Short backWardSlowdownRate = 50;
	public float stepHight = 1.0F;
	/** ジャンプ力(x0.1が上向きの速度) */
	public int jumpPower = 5;
	/** 足の振りの重さ(%) */
	public int lageUnitWeight = 100;
	/**
	 * Percent rates where 100 is normal; the speed-boost correction can raise them above 100.
	 */
	public int moveStrafingSpeedRate = 100;
	public int moveForwardSpeedRate = 100;

	public boolean movable = true;
	public boolean hoverable;
	public boolean flyable;
	public boolean jumpable;

	public boolean isMovable() { return movable; }

	public boolean isHoverable() { return hoverable; }

	public boolean isFlyable() { return flyable; }

	public boolean isJumpable() { return jumpable; }

	/** /jbspeedworldの倍率を移動速度に掛ける */
	public void setSpeedWorld() {
		// Each call multiplies again, so calling it twice applies the factor twice.
		moveStrafingSpeedRate *= JBConfig.speedWorld;
		moveForwardSpeedRate *= JBConfig.speedWorld;
	}

	/** タグがなければ初期値のまま */
	public void readEntityFromNBT(NBTTagCompound entityTag) {
		// Once the subtag exists, every key is read from it; a key missing inside it yields the
		// getter's zero or false.
		if (!entityTag.func_74764_b(NBT_TAG)) return;
		NBTTagCompound tag = entityTag.func_74775_l(NBT_TAG);
		maxJBHealth = tag.func_74765_d("maxHealth");
		maxJBEnergy = tag.func_74765_d("maxEnergy");
		energyHealSpeed = tag.func_74762_e("energyHealSpeed");
		backWardSlowdownRate = tag.func_74765_d("backWardSlowdownRate");
		stepHight = tag.func_74760_g("stepHight");
		jumpPower = tag.func_74762_e("jumpPower");
		lageUnitWeight = tag.func_74762_e("lageUnitWeight");
		moveStrafingSpeedRate = tag.func_74762_e("moveStrafingSpeedRate");
		moveForwardSpeedRate = tag.func_74762_e("moveForwardSpeedRate");
		movable = tag.func_74767_n("movable");
		hoverable = tag.func_74767_n("hoverable");
		flyable = tag.func_74767_n("flyable");
		jumpable = tag.func_74767_n("jumpable");
	}

	public void writeEntityToNBT(NBTTagCompound entityTag) {
		NBTTagCompound tag = new NBTTagCompound();
		// maxJBHealth and maxJBEnergy are stored under maxHealth and maxEnergy, and
		// readEntityFromNBT reads those same keys.
		tag.func_74777_a("maxHealth", maxJBHealth);
		tag.func_74777_a("maxEnergy", maxJBEnergy);
		tag.func_74768_a("energyHealSpeed", energyHealSpeed);
		tag.func_74777_a("backWardSlowdownRate", backWardSlowdownRate);
		tag.func_74776_a("stepHight", stepHight);
		tag.func_74768_a("jumpPower", jumpPower);
		tag.func_74768_a("lageUnitWeight", lageUnitWeight);
		tag.func_74768_a("moveStrafingSpeedRate", moveStrafingSpeedRate);
		tag.func_74768_a("moveForwardSpeedRate", moveForwardSpeedRate);
		tag.func_74757_a("movable", movable);
		tag.func_74757_a("hoverable", hoverable);
		tag.func_74757_a("flyable", flyable);
		tag.func_74757_a("jumpable", jumpable);
		// Replaces any earlier unitAbility subtag on the entity tag.
		entityTag.func_74782_a(NBT_TAG, tag);
	}

	public void writeSpawnData(ByteBuf buffer) {
		// Writes 34 bytes: three shorts, five ints, one float and four booleans; readSpawnData
		// must read them in this same order.
		buffer.writeShort(maxJBHealth);
		buffer.writeShort(maxJBEnergy);
		buffer.writeInt(energyHealSpeed);
		buffer.writeShort(backWardSlowdownRate);
		buffer.writeFloat(stepHight);
		buffer.writeInt(jumpPower);
		buffer.writeInt(lageUnitWeight);
		buffer.writeInt(moveStrafingSpeedRate);
		buffer.writeInt(moveForwardSpeedRate);
		buffer.writeBoolean(movable);
		buffer.writeBoolean(hoverable);
		buffer.writeBoolean(flyable);
		buffer.writeBoolean(jumpable);
	}

	public void readSpawnData(ByteBuf buffer) {
		// Mirrors writeSpawnData field for field; changing one without the other shifts every
		// later value.
		maxJBHealth = buffer.readShort();
		maxJBEnergy = buffer.readShort();
		energyHealSpeed = buffer.readInt();
		backWardSlowdownRate = buffer.readShort();
		stepHight = buffer.readFloat();
		jumpPower = buffer.readInt();
		lageUnitWeight = buffer.readInt();
		moveStrafingSpeedRate = buffer.readInt();
		moveForwardSpeedRate = buffer.readInt();
		movable = buffer.readBoolean();
		hoverable = buffer.readBoolean();
		flyable = buffer.readBoolean();
		jumpable = buffer.readBoolean();
	}
}
