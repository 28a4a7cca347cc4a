/*
 * Packs per-part motion updates into a growable byte array and unpacks them into a jointed
 * entity's parts. Each entry starts with the part's motionPartsId. A destruction is that byte
 * alone with 0x80 set. An extender adds two bytes of extendRate, and a rotator adds a flag byte
 * and three angle bytes. The add methods append at index and clear rewinds it, while
 * updateReceivedAmount reads entries until the data ends or an entry can't be read.
 */
package jp.mc.ancientred.jointblock.assemble;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

/**
 * A simple list of updated joint parts.
 */
public class SimpleUpdatedJointList
{

	/**
	 * size tracks the capacity of list and doubles with it; index counts the bytes written.
	 */
	public int size = 300;
	public byte[] list = new byte[size];
	public int index;

	public SimpleUpdatedJointList()
	{
	}


	/**
	 * Only rewinds the write position; later adds overwrite the old bytes.
	 */
	public void clear()
	{
		index = 0;
	}


	public void addAsDestructionUpdate(JointParts elem)
	{
		// Parts with a negative motion id are not sent.
		if (elem.motionPartsId < 0)
		{
			return;
		}

		this.ensureList(1);

		list[index++] = (byte)(0x80 | elem.motionPartsId);
	}


	public void addAsFullSynchronizeUpdate(JointParts elem)
	{
		if (elem.motionPartsId < 0)
		{
			return;
		}

		if (elem.jointType == IJBConsts.JOINT_TYPE_EXTENDER)
		{
			this.ensureList(3);

			list[index++] = (byte)(elem.motionPartsId);
			list[index++] = (byte)(0xFF & elem.extendRate);
			list[index++] = (byte)(elem.extendRate >> 8);
		}
		else if (elem.jointType == IJBConsts.JOINT_TYPE_ROTATOR)
		{
			this.ensureList(5);

			list[index++] = (byte)(elem.motionPartsId);


			// 0x80, 0x40 and 0x20 mark negative X, Y and Z. 0x10, 0x08 and 0x04 carry bit 8 of
			// each magnitude. For example, X = -300 has magnitude 0x12C, which gives flags 0x90
			// and byte 0x2C.
			byte flgs = 0;

			short rawRotX = elem.rotateAngleX;
			int absRotX = rawRotX < 0 ? -rawRotX : rawRotX;


			short rawRotY = elem.rotateAngleY;
			int absRotY = rawRotY < 0 ? -rawRotY : rawRotY;

			short rawRotZ = elem.rotateAngleZ;
			int absRotZ = rawRotZ < 0 ? -rawRotZ : rawRotZ;

			flgs |= (elem.rotateAngleX < 0) ? 0x80 : 0;
			flgs |= (elem.rotateAngleY < 0) ? 0x40 : 0;
			flgs |= (elem.rotateAngleZ < 0) ? 0x20 : 0;

			flgs |= ((absRotX & 0x100) != 0) ? 0x10 : 0;
			flgs |= ((absRotY & 0x100) != 0) ? 0x08 : 0;
			flgs |= ((absRotZ & 0x100) != 0) ? 0x04 : 0;

			list[index++] = (byte)(flgs);

			list[index++] = (byte)(0xFF & absRotX);
			list[index++] = (byte)(0xFF & absRotY);
			list[index++] = (byte)(0xFF & absRotZ);
		}
	}


	public static final int revertFullExtendSyncStateFromData(JointParts elem, byte[] data, int index)
	{
		// index points at the id byte, so the value starts at index + 1. Masking the low byte
		// stops sign extension, so bytes 0xCE, 0xFF give -50. Returns the bytes used.
		elem.extendRateNew = (short)(0xFF & data[index + 1] | ((data[index + 2] << 8) & 0xFF00));
		return 3;
	}


	public static final int revertFullRotateSyncStateFromData(JointParts elem, byte[] data, int index)
	{
		byte flgs = data[index + 1];

		// Rebuilds each magnitude from its byte plus bit 8, then applies the sign flag; flags 0x90
		// with byte 0x2C give X = -300.
		int additionalXBit = (0x10 & flgs) != 0 ? 0x100 : 0;
		int additionalYBit = (0x08 & flgs) != 0 ? 0x100 : 0;
		int additionalZBit = (0x04 & flgs) != 0 ? 0x100 : 0;

		int absedRotX = 0xFF & data[index + 2] | additionalXBit;
		int absedRotY = 0xFF & data[index + 3] | additionalYBit;
		int absedRotZ = 0xFF & data[index + 4] | additionalZBit;


		if ((flgs & 0x80) != 0)
		{
			elem.rotateAngleXNew = (short) -absedRotX;
		}
		else
		{
			elem.rotateAngleXNew = (short) absedRotX;
		}

		if ((flgs & 0x40) != 0)
		{
			elem.rotateAngleYNew = (short) -absedRotY;
		}
		else
		{
			elem.rotateAngleYNew = (short) absedRotY;
		}

		if ((flgs & 0x20) != 0)
		{
			elem.rotateAngleZNew = (short) -absedRotZ;
		}
		else
		{
			elem.rotateAngleZNew = (short) absedRotZ;
		}

		return 5;
	}


	public void ensureList(int dataSize)
	{
		// Doubles until index + dataSize is below the length, which always leaves a spare byte.
		// For example, length 300, index 298 and dataSize 3 grow the list to 600.
		while (index >= list.length || index + dataSize >= list.length)
		{
			size *= 2;
			byte[] newList = new byte[size];
			System.arraycopy(this.list, 0, newList, 0, this.list.length);
			this.list = newList;
		}
	}


	public static void updateReceivedAmount(EntityJointed entity, byte[] data)
	{
		for (int index = 0; index < data.length; )
		{
			// The byte is signed, but masking with 0x7F and testing 0x80 still give the id and the
			// destruction flag.
			int combinedId = data[index];

			int refId = combinedId & 0x7F;

			// Entry length depends on the part's type, so reading stops at the first entry that
			// can't be resolved. Earlier entries stay applied.
			if (entity.motionRefLists == null || refId >= entity.motionRefLists.length)
			{
				break;
			}

			JointParts partsToUpdate = entity.motionRefLists[refId];

			if (partsToUpdate == null)
			{
				// the entry length is unknown without the part, so the rest can't be read
				break;
			}

			JointParts.ensureMotionHanlder(partsToUpdate);
			if ((combinedId & 0x80) != 0)
			{
				partsToUpdate.requestDestruct = true;
				++index;
			}
			else if (partsToUpdate.jointType == IJBConsts.JOINT_TYPE_EXTENDER)
			{
				// A truncated trailing entry ends the loop.
				if (index + 3 > data.length)
				{
					break;
				}

				index += revertFullExtendSyncStateFromData(partsToUpdate, data, index);
			}
			else if (partsToUpdate.jointType == IJBConsts.JOINT_TYPE_ROTATOR)
			{
				if (index + 5 > data.length)
				{
					break;
				}

				index += revertFullRotateSyncStateFromData(partsToUpdate, data, index);
			}
			else
			{
				break;
			}

			// Each applied entry marks the part as received and clamps its values.
			partsToUpdate.hasReceivedClient = true;
			partsToUpdate.fixValuesInValidRange();
		}
	}

}
