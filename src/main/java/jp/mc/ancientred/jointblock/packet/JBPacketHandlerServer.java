/*
 * Handles custom packets that clients send to the server on the "JointBlock" channel.
 * onServerPacket reads a leading int packet type and sends the rest of the payload to a handler:
 * seat input (12), GUI buttons (10), unit name (20), palette GUI (28), carving (26) or data import
 * (30). Each handler reads the payload in a fixed field order, which must match the layout the
 * sender writes. The carving, palette and import handlers act on the item the player currently
 * holds or on a tile entity near the player. Most handlers catch and print their own exceptions,
 * so a malformed payload is dropped instead of being thrown back to the network handler.
 */
package jp.mc.ancientred.jointblock.packet;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;
import jp.mc.ancientred.jointblock.export.AssembleNBTDataUtil;
import jp.mc.ancientred.jointblock.gui.ContainerBlueprintBuilder;
import jp.mc.ancientred.jointblock.gui.ContainerJointBlock;
import jp.mc.ancientred.jointblock.gui.ContainerJointCore;
import jp.mc.ancientred.jointblock.item.AbstractCarvingToolItem;
import jp.mc.ancientred.jointblock.item.ItemJBBlueprint;
import jp.mc.ancientred.jointblock.item.ItemJBCopyTool;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.PacketBuffer;

import org.apache.commons.io.Charsets;

public class JBPacketHandlerServer {

	@SubscribeEvent
	public void onServerPacket(FMLNetworkEvent.ServerCustomPacketEvent event) throws IOException {
		FMLProxyPacket packet = event.packet;
		String channelName = event.packet.channel();
		NetHandlerPlayServer theNetHandlerPlayServer = (NetHandlerPlayServer) event.handler;
		EntityPlayerMP thePlayer = theNetHandlerPlayServer.field_147369_b;

		// Packets on other channels are ignored, and their payload is never read.
		if(channelName.equals("JointBlock")){
			// This int is consumed here, so each handler starts reading just after the packet
			// type.
			int packetType = packet.payload().readInt();

			if(packetType == 12) {
				if(thePlayer != null) {
					receiveRidingPlayerInput(packet, thePlayer);
				}
			}else if(packetType == 10) {
				// Each branch reads three ints for its own container type. At most one instanceof
				// check can match, so the ints are read only once. The arguments are evaluated
				// left to right, which keeps the read order.
				if(thePlayer!=null && thePlayer.field_71070_bA instanceof ContainerJointBlock) {
					ContainerJointBlock container = (ContainerJointBlock) thePlayer.field_71070_bA;
					container.receiveButtonAction(packet.payload().readInt(), packet.payload().readInt(), packet.payload().readInt());
				}
				if(thePlayer!=null && thePlayer.field_71070_bA instanceof ContainerJointCore) {
					ContainerJointCore container = (ContainerJointCore) thePlayer.field_71070_bA;
					// After the three ints, the core container also reads a length-prefixed unit
					// name.
					container.receiveButtonAction(packet.payload().readInt(), packet.payload().readInt(), packet.payload().readInt(), getUnitNameFromPacket(packet.payload()));
				}
				if(thePlayer!=null && thePlayer.field_71070_bA instanceof ContainerBlueprintBuilder) {
					ContainerBlueprintBuilder container = (ContainerBlueprintBuilder) thePlayer.field_71070_bA;
					container.receiveButtonAction(packet.payload().readInt(), packet.payload().readInt(), packet.payload().readInt());
				}
			}else if(packetType == 20) {
				if(thePlayer != null && thePlayer.field_71070_bA instanceof ContainerJointCore) {
					ContainerJointCore container = (ContainerJointCore) thePlayer.field_71070_bA;
					container.receiveUnitNameUpdate(getUnitNameFromPacket(packet.payload()));
				}
			}else if(packetType == 28) {
				if(thePlayer != null) {
					receivePaletteGUIUpdate(packet, thePlayer);
				}
			}if(packetType == 26) {
				if(thePlayer != null) {
					receivePlayerCarveAction(packet, thePlayer);
				}
			}if(packetType == 30) {
				if(thePlayer != null) {
					handleImportPacket(packet, thePlayer);
				}
			}
		}
	}

	/** process data import packet */
	private void handleImportPacket(FMLProxyPacket packet, EntityPlayerMP player) {
		if(JBConfig.enableDataImport) {
			int packetSubType = packet.payload().readInt();
			if(packetSubType == 150) {
				receivePlayerImportedCarvingData(packet, player);
			}else if(packetSubType == 160) {
				receivePlayerImportedPaletteData(packet, player);
			}else if(packetSubType == 170) {
				receivePlayerImportedAssembleData(packet, player);
			}
		}else{
			player.func_145747_a(JBCommonUtil.makeErrorChat("commands.jbeid.error.notallowed"));
		}
	}

	/**
	 * Reads a signed length byte, followed by that many UTF-8 bytes, so a name can be at most 127
	 * bytes. A length of -1 means null and 0 means an empty string. Any other negative length
	 * makes the array allocation throw, and the catch then returns "".
	 */
	private String getUnitNameFromPacket(ByteBuf payload) {
		try {
			byte len = payload.readByte();
			if(len == -1) return null;
			if(len == 0) return "";
			byte[] data = new byte[len];
			payload.readBytes(data, 0, len);
			return new String(data, Charsets.UTF_8);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	private void receiveRidingPlayerInput(FMLProxyPacket packet, EntityPlayerMP player) {
		try {
			ByteBuf data = packet.payload();
			int flags = data.readInt();
			// The flags reach the seat only if the player is riding one that is not marked dead
			// and whose rider field points back to this player.
			if(player.field_70154_o instanceof EntitySeatPart) {
				EntitySeatPart seatPart = (EntitySeatPart) player.field_70154_o;
				if(!seatPart.field_70128_L && seatPart.field_70153_n == player) {
					seatPart.receivedPlayerOP(flags);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void receivePlayerCarveAction(FMLProxyPacket packet, EntityPlayerMP player) {
		try {
			ByteBuf data = packet.payload();
			int posX = data.readInt();
			int posY = data.readInt();
			int posZ = data.readInt();
			int boxIndex = data.readInt();
			int hitSide = data.readInt();
			boolean leftClick = data.readBoolean();
			// The offsets are measured from the centre of the target block.
			double dx = (double)posX + 0.5D - player.field_70165_t;
			double dy = (double)posY + 0.5D - player.field_70163_u;
			double dz = (double)posZ + 0.5D - player.field_70161_v;
			// The squared distance must be under 512, which is about 22.6 blocks. For example, a
			// block 16 blocks away along x gives 16.5² = 272.25 and passes, while one 23 blocks
			// away gives 552.25 and is rejected.
			if(dx * dx + dy * dy + dz * dz >= 512D) return;
			TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(player.field_70170_p, posX, posY, posZ);

			if(te!=null && te.isValidCarveable()) {
				ItemStack currentItem = player.func_71045_bC();
				// Carving is only done through the held tool item, which decides what to edit from
				// the box index, hit side and click button.
				if(currentItem!=null && currentItem.func_77973_b() instanceof AbstractCarvingToolItem) {
					AbstractCarvingToolItem item = (AbstractCarvingToolItem) currentItem.func_77973_b();
					item.processEditOnServer(currentItem, player, te, boxIndex, hitSide, leftClick);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** read carving data from packet payload and save it to copytool ItemStack in player inventory */
	private void receivePlayerImportedCarvingData(FMLProxyPacket packet, EntityPlayerMP player) {
		try {
			ByteBuf data = packet.payload();
			int dataLen = data.readInt();
			// The first check caps the declared length at the data length for the largest divide
			// the config allows. This happens before allocating, so a huge length never creates a
			// huge array.
			if(dataLen < 2 || dataLen > JBCarvingDataUtil.getCVDataLenFromDiv(JBConfig.maxCarvingDivide)) return;
			int[] carvingData = new int[dataLen];
			for(int i = 0 ; i < dataLen ; i++) {
				carvingData[i] = data.readInt();
			}
			int carvingDivide = JBCarvingDataUtil.getCarvingDivide(carvingData);
			// The divide is read back from the data itself, and the array length must match the
			// length that divide implies. This rejects arrays that are the wrong size for their
			// own header.
			if(carvingData.length != JBCarvingDataUtil.getCVDataLenFromDiv(carvingDivide)) return;

			ItemStack currentItemStack = player.func_71045_bC();
			if(currentItemStack!=null && ItemJBCopyTool.isCopyMoldTool(currentItemStack)) {
				// A stack with no tag gets an empty compound first, so the write below has a tag
				// to write into.
				if(!currentItemStack.func_77942_o()) {
					currentItemStack.func_77982_d(new NBTTagCompound());
				}
				currentItemStack.func_77978_p().func_74783_a("jb:cdata", carvingData);
				player.func_145747_a(JBCommonUtil.makeNormalChat("commands.jbid.succeed"));
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void receivePlayerImportedPaletteData(FMLProxyPacket packet, EntityPlayerMP player) {
		try {
			ByteBuf data = packet.payload();
			int[][] pdataList = new int[TileEntityJointCore.PALETTE_LISTS_SIZE][];
			// The helper fills the fixed-size array from the buffer. Its slots are handed
			// unchanged to the NBT writer below.
			JBCarvingDataUtil.readPaletteDataFromBBuf(pdataList, data);

			ItemStack currentItemStack = player.func_71045_bC();
			if(currentItemStack!=null && ItemJBCopyTool.isPaletteTool(currentItemStack)) {
				if(!currentItemStack.func_77942_o()) {
					currentItemStack.func_77982_d(new NBTTagCompound());
				}
				JBCarvingDataUtil.setPaletteDataToNBT(pdataList, "jb:pdata", currentItemStack.func_77978_p());
				player.func_145747_a(JBCommonUtil.makeNormalChat("commands.jbid.succeed"));
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void receivePlayerImportedAssembleData(FMLProxyPacket packet, EntityPlayerMP player) {
		try {
			PacketBuffer buf = new PacketBuffer(packet.payload());
			NBTTagCompound dataTag = buf.func_150793_b();

			// The part count is checked against the config limit before the heavier validation
			// runs.
			int partsCount = dataTag.func_74762_e("tnm");
			if(partsCount > JBConfig.maxImportablePartsCount) {
				player.func_145747_a(JBCommonUtil.makeErrorChat("commands.jbeid.error.exceededlimit"));
				return;
			}

			// Validation is called with false, and if it fails nothing is stored and the player is
			// told the data is invalid.
			if(!AssembleNBTDataUtil.validateAndFixAssembleDataTag(dataTag, false)){
				player.func_145747_a(JBCommonUtil.makeErrorChat("commands.jbeid.error.invaliddata"));
				return;
			}

			ItemStack currentItemStack = player.func_71045_bC();
			if(currentItemStack!=null && ItemJBBlueprint.isBlueprint(currentItemStack)) {
				if(!currentItemStack.func_77942_o()) {
					currentItemStack.func_77982_d(new NBTTagCompound());
				}
				// The whole received compound is stored under the blueprint key and replaces any
				// earlier blueprint on the stack.
				currentItemStack.func_77978_p().func_74782_a("jb:blueprint", dataTag);
				player.func_145747_a(JBCommonUtil.makeNormalChat("commands.jbid.succeed"));
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/** receive and save palette color data from PaletteGUI */
	public static void receivePaletteGUIUpdate(FMLProxyPacket packet, EntityPlayerMP player) {
		try {
			ByteBuf data = packet.payload();
			// skip the leading int
			data.readInt();
			int posX = data.readInt();
			int posY = data.readInt();
			int posZ = data.readInt();

			int[][] pdataList = new int[TileEntityJointCore.PALETTE_LISTS_SIZE][];
			// The palette is read in full before any checks, so the buffer is consumed even when
			// the update is rejected.
			JBCarvingDataUtil.readPaletteDataFromBBuf(pdataList, data);

			ItemStack currentItem = player.func_71045_bC();
			if(ItemJBCopyTool.isPaletteTool(currentItem)){
				TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(player.field_70170_p, posX, posY, posZ);
				if(te!=null && te instanceof TileEntityJointCore) {
					TileEntityJointCore teCore = (TileEntityJointCore) te;
					if(teCore.func_145835_a(player.field_70165_t, player.field_70163_u, player.field_70161_v) < 512D) {
						// The core's list is replaced with the new array, not merged into the old
						// one. markUpdateThis then marks the core as changed.
						teCore.paletteDataList = pdataList;
						teCore.markUpdateThis();
					}
				}
			}

		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
