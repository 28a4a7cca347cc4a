/*
 * Builds the mod's network messages and sends them on the "JointBlock" channel. Every message
 * starts with an int packet id that the reader dispatches on, followed by fixed-order fields.
 * Client-to-server messages go through sendToServer. Server-to-client messages go to one player,
 * to everyone near an entity through a TargetPoint, or through the manual player loop at the end.
 * Two create methods return the packet so the caller chooses how to send it. Any exception while
 * writing is printed and swallowed, so a failed write means nothing is sent.
 */
package jp.mc.ancientred.jointblock.packet;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.handshake.NetworkDispatcher;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;

public class JBPacketSender {

	/**
	 * Sends one player id 24, then a byte from JBConfig.maxInitLayers, then a boolean; Netty's
	 * writeByte keeps only the low eight bits of its argument.
	 */
	public static void sendSettingSyncPacket(EntityPlayerMP player){
		ByteBuf buf = Unpooled.buffer();
		PacketBuffer buffef = new PacketBuffer(buf);
		try {
			buffef.writeInt(24);
			buffef.writeByte(JBConfig.maxInitLayers);
			buffef.writeBoolean(JBConfig.bypathPlayerDamageToUnit);

			// The reader must consume fields in exactly this order and width, so any added or
			// reordered write here needs the matching change where the packet is read.
			FMLProxyPacket thePacket = new FMLProxyPacket(buf, "JointBlock");
			JBModContainer.channel.sendTo(thePacket, player);

		} catch (Exception e) {
			e.printStackTrace();
		}



	}


	/**
	 * Id 12 carries keyFlags as one 4-byte int, so the whole flag set travels unchanged.
	 */
	public static void sendRidingPlayerInputToServer(int keyFlags){
		ByteBuf buf = Unpooled.buffer();
		PacketBuffer buffef = new PacketBuffer(buf);
		try {
			buffef.writeInt(12);
			buffef.writeInt(keyFlags);

			FMLProxyPacket thePacket = new FMLProxyPacket(buf, "JointBlock");

			JBModContainer.channel.sendToServer(thePacket);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After the id come five ints and one boolean byte, which is 21 payload bytes.
	 */
	public static void sendCarvingActionToServer(int xCoord, int yCoord, int zCoord, int boxIndex,
			int hitSide, boolean leftClick){
		ByteBuf buf = Unpooled.buffer();
		PacketBuffer buffef = new PacketBuffer(buf);
		try {
			buffef.writeInt(26);
			buffef.writeInt(xCoord);
			buffef.writeInt(yCoord);
			buffef.writeInt(zCoord);
			buffef.writeInt(boxIndex);
			buffef.writeInt(hitSide);
			buffef.writeBoolean(leftClick);

			FMLProxyPacket thePacket = new FMLProxyPacket(buf, "JointBlock");

			JBModContainer.channel.sendToServer(thePacket);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ids 30 and 150 prefix the array, then a length int tells the reader how many ints follow; an
	 * empty array sends length 0 and no elements.
	 */
	public static void sendImportedCarvingData(int[] carvingData){
		ByteBuf buf = Unpooled.buffer();
		PacketBuffer buffef = new PacketBuffer(buf);
		try {
			buffef.writeInt(30);
			buffef.writeInt(150);
			buffef.writeInt(carvingData.length);
			for(int i=0,len=carvingData.length; i<len; i++){
				buffef.writeInt(carvingData[i]);
			}

			FMLProxyPacket thePacket = new FMLProxyPacket(buf, "JointBlock");
			JBModContainer.channel.sendToServer(thePacket);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same id 30 with 150 replaced by 160; palette encoding is delegated to JBCarvingDataUtil, so
	 * it stays identical to the layout used by createPaletteGUIActPacket.
	 */
	public static void sendImportedPaletteData(int[][] paletteDataList){
		ByteBuf buf = Unpooled.buffer();
		PacketBuffer buffef = new PacketBuffer(buf);
		try {
			buffef.writeInt(30);
			buffef.writeInt(160);
			JBCarvingDataUtil.writePaletteDataToBBuf(paletteDataList, buffef);

			FMLProxyPacket thePacket = new FMLProxyPacket(buf, "JointBlock");
			JBModContainer.channel.sendToServer(thePacket);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Id 30 with 170, then the tag written by PacketBuffer's func_150786_a.
	 */
	public static void sendImportedAssembleData(NBTTagCompound tag){
		ByteBuf buf = Unpooled.buffer();
		PacketBuffer buffef = new PacketBuffer(buf);
		try {
			buffef.writeInt(30);
			buffef.writeInt(170);
			buffef.func_150786_a(tag);

			FMLProxyPacket thePacket = new FMLProxyPacket(buf, "JointBlock");
			JBModContainer.channel.sendToServer(thePacket);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Id 16 goes to every client within a 64-block TargetPoint around the entity. The fields are
	 * the func_145782_y value, coreHeight, totalHeight and seatFlags, in that order.
	 */
	public static void sendEntityJointHightChangeToClient(EntityJointed entityJointed, float totalHeight, byte seatFlags){
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		try {
			bbos.writeInt(16);//packetId
			bbos.writeInt(entityJointed.func_145782_y());
			bbos.writeFloat(entityJointed.coreHeight);
			bbos.writeFloat(totalHeight);
			bbos.writeByte(seatFlags);

			// bbos.buffer() hands over the stream's backing buffer, so the packet is built before
			// the stream is closed in finally.
			FMLProxyPacket thePacket = new FMLProxyPacket(bbos.buffer(), "JointBlock");
			NetworkRegistry.TargetPoint point = new NetworkRegistry.TargetPoint(entityJointed.field_71093_bK, entityJointed.field_70165_t, entityJointed.field_70163_u, entityJointed.field_70161_v, 64D);

			JBModContainer.channel.sendToAllAround(thePacket, point);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// A failure while closing is ignored, because the packet has already been handed
				// to the channel by then.
				bbos.close();
			} catch (Exception e) {}
		}
	}

	/**
	 * Id 18 adds the facing int and three doubles, which is 4 + 4 + 24 = 32 bytes after the id.
	 */
	public static void sendJointsDisassembleToPlayers(EntityJointed entityJointed, int disassembleFacing){
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		try {
			bbos.writeInt(18);//packetId
			bbos.writeInt(entityJointed.func_145782_y());
			bbos.writeInt(disassembleFacing);
			bbos.writeDouble(entityJointed.dissassemblePosX);
			bbos.writeDouble(entityJointed.dissassemblePosY);
			bbos.writeDouble(entityJointed.dissassemblePosZ);

			FMLProxyPacket thePacket = new FMLProxyPacket(bbos.buffer(), "JointBlock");

			NetworkRegistry.TargetPoint point = new NetworkRegistry.TargetPoint(entityJointed.field_71093_bK, entityJointed.field_70165_t, entityJointed.field_70163_u, entityJointed.field_70161_v, 64D);
			JBModContainer.channel.sendToAllAround(thePacket, point);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bbos.close();
			} catch (Exception e) {}
		}
	}

	/**joints合体のシグナルをクライアントに送信,Layoutを更新してもらう**/
	public static void sendJointsReInitToPlayers(EntityJointed entityJointed, byte initLayerMode){
		// The layout is id 22, the func_145782_y int, then one mode byte, sent within 64 blocks.
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		try {
			bbos.writeInt(22);//packetId
			bbos.writeInt(entityJointed.func_145782_y());
			bbos.writeByte(initLayerMode);

			FMLProxyPacket thePacket = new FMLProxyPacket(bbos.buffer(), "JointBlock");

			NetworkRegistry.TargetPoint point = new NetworkRegistry.TargetPoint(entityJointed.field_71093_bK, entityJointed.field_70165_t, entityJointed.field_70163_u, entityJointed.field_70161_v, 64D);

			JBModContainer.channel.sendToAllAround(thePacket, point);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bbos.close();
			} catch (Exception e) {}
		}

	}

	/**
	 * Id 10 packet that is returned rather than sent.
	 */
	public static Packet createGUIActPacket(int id, int startIndex, int amount, String unitName){
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		try {
			bbos.writeInt(10);
			bbos.writeInt(id);
			bbos.writeInt(startIndex);
			bbos.writeInt(amount);

			// The name length byte encodes three cases: null writes -1 alone, an empty byte array
			// writes 0 alone, and a 5-byte name writes 5 followed by those 5 bytes.
			if(unitName == null){
				bbos.writeByte(-1);
			}else{
				byte[] bytes = JBCommonUtil.createByteAryFromNameString(unitName);
				if(bytes.length == 0){
					bbos.writeByte(0);
				}else{
					bbos.writeByte(bytes.length);
					bbos.write(bytes);
				}
			}
			FMLProxyPacket thePacket = new FMLProxyPacket(bbos.buffer(), "JointBlock");

			return thePacket;

		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null when writing fails, so they must check before sending.
			return null;
		}finally{
			try {
				bbos.close();
			} catch (Exception e) {}
		}

	}

	/**
	 * Id 28 followed by an id, a position and the palette, returned unsent; PacketBuffer needs no
	 * close.
	 */
	public static Packet createPaletteGUIActPacket(int id, int posX, int posY, int posZ, int[][] paletteDataList){
		ByteBuf buf = Unpooled.buffer();
		PacketBuffer buffef = new PacketBuffer(buf);
		try {
			buffef.writeInt(28);
			buffef.writeInt(id);
			buffef.writeInt(posX);
			buffef.writeInt(posY);
			buffef.writeInt(posZ);
			JBCarvingDataUtil.writePaletteDataToBBuf(paletteDataList, buffef);

			FMLProxyPacket thePacket = new FMLProxyPacket(buf, "JointBlock");
			return thePacket;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Id 20 sends the name with a length byte, but unlike createGUIActPacket it has no -1 marker
	 * for null.
	 */
	public static void sendTeUnitNameChanged(String unitName){
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		try {
			bbos.writeInt(20);

			byte[] bytes = JBCommonUtil.createByteAryFromNameString(unitName);
			if(bytes.length == 0){
				bbos.writeByte(0);
			}else{
				bbos.writeByte(bytes.length);
				bbos.write(bytes);
			}

			FMLProxyPacket thePacket = new FMLProxyPacket(bbos.buffer(), "JointBlock");

			JBModContainer.channel.sendToServer(thePacket);

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				bbos.close();
			} catch (Exception e) {}
		}

	}


	/**
	 * Id 14 sends two floats, then a short count and exactly that many leading bytes of
	 * updateList.list. For example, index 3 writes short 3 followed by list[0..2]. Bytes past
	 * index are never sent.
	 */
	public static void sendJointsUpdateToPlayers(EntityJointed entityJointed){
		ByteBufOutputStream bbos = new ByteBufOutputStream(Unpooled.buffer());
		try {
			bbos.writeInt(14);
			bbos.writeInt(entityJointed.func_145782_y());
			bbos.writeFloat(entityJointed.field_70754_ba);
			bbos.writeFloat(entityJointed.field_70177_z);
			// writeShort keeps only the low 16 bits of index.
			bbos.writeShort(entityJointed.updateList.index);
			bbos.write(entityJointed.updateList.list, 0, entityJointed.updateList.index);

			FMLProxyPacket thePacket = new FMLProxyPacket(bbos.buffer(), "JointBlock");

			sendToNetworksAroundPoint(entityJointed, thePacket);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bbos.close();
			} catch (Exception e) {}
		}

	}



	@SuppressWarnings("deprecation")
	public static void sendToNetworksAroundPoint(EntityJointed entityJointed, FMLProxyPacket packet){
		for(Object obj : FMLCommonHandler.instance().getMinecraftServerInstance().func_71203_ab().field_72404_b){
			EntityPlayerMP player = (EntityPlayerMP)obj;
			if(player.field_71093_bK == entityJointed.field_71093_bK){
				double dx = entityJointed.field_70165_t - player.field_70165_t;
				double dy = entityJointed.field_70163_u - player.field_70163_u;
				double dz = entityJointed.field_70161_v - player.field_70161_v;

				// players within 64 blocks of the entity
				if (dx * dx + dy * dy + dz * dz < 4096D){
					// The dispatcher is read from an attribute of the player's Netty channel;
					// players without one are skipped instead of failing.
					NetworkDispatcher dispatcher = player.field_71135_a.field_147371_a.channel().attr(NetworkDispatcher.FML_DISPATCHER).get();
					if(dispatcher != null){
						dispatcher.sendProxy(packet);
					}
				}
			}
		}

	}



}
