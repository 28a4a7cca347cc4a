/*
 * Decodes packets for the mod on the client: the payload's first int picks a handler, which reads
 * the rest in a fixed order and applies it either to JBConfig or to the EntityJointed whose id it
 * reads. Packets reach switchByPacketType either through the FML event subscriber, filtered to the
 * JointBlock channel, or directly from JBClientPacketInboudHandler. Each handler catches its own
 * exceptions: null-pointer failures are logged at debug level and all others print a stack trace.
 */
package jp.mc.ancientred.jointblock.packet;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.Entity;
import net.minecraft.launchwrapper.LogWrapper;

import org.apache.logging.log4j.Level;

public class JBPacketHandlerClient {

	@SubscribeEvent
	public void onClientPacket(FMLNetworkEvent.ClientCustomPacketEvent event) throws IOException {
		FMLProxyPacket packet = event.packet;
		String channelName = event.packet.channel();
		@SuppressWarnings("unused")
		NetHandlerPlayClient theNetHandlerPlayClient = (NetHandlerPlayClient)event.handler;
		// Only the JointBlock channel is decoded; packets on other channels are ignored here.
		if (channelName.equals("JointBlock")) {
			switchByPacketType(packet);
		}
	}

	public static final void switchByPacketType(FMLProxyPacket packet){
		// The type int is consumed first, so each handler's reads start right after it. The
		// compared values are distinct, so at most one branch runs, and an unknown type reads
		// nothing more.
		int packetType = packet.payload().readInt();
		if(packetType==24){
			syncSettingOnClient(packetType, packet);
		}
		if(packetType==14){
			updateEntityJointOnClient(packetType, packet);
		}
		if(packetType==18){
			updateDisassembleJointOnClient(packetType, packet);
		}
		if(packetType==16){
			updateEntityJointHeightOnClient(packetType, packet);
		}
		if(packetType==22){
			startJointReInitOnClient(packetType, packet);
		}
		
	}

	
	private static final void syncSettingOnClient(int packetType,FMLProxyPacket packet){
		ByteBuf data = packet.payload();
		try {
			// The read order must match what the sender writes: one byte for the layer limit, then
			// one boolean; both go into static config fields on this client.
			JBConfig.maxInitLayersLocal = data.readByte();
			JBConfig.bypathPlayerDamageToUnitLocal = data.readBoolean();
		}catch (NullPointerException ne){
			LogWrapper.log(Level.DEBUG,"[JointBlock]Expected Error In:updateEntityJointHeightOnClient:Will be fixed in future");
		}catch (Exception e) {
			e.printStackTrace();
		}

		
	}

	private static final void updateEntityJointHeightOnClient(int packetType,FMLProxyPacket packet){
		ByteBuf data = packet.payload();
		try {
			// Payload after the type: int entity id, float core height, float total height, then
			// one byte of seat flags.
			int entityId = data.readInt();
			float coreHeight = data.readFloat();
			float totalHeight = data.readFloat();
			byte seatFlags = data.readByte();
			WorldClient worldClient = FMLClientHandler.instance().getWorldClient();
			Entity entity = worldClient.func_73045_a(entityId);
			// Ids that do not resolve to an EntityJointed in the client world are skipped
			// silently; otherwise hasInitEnd is set only after the heights are stored.
			if (entity != null && entity instanceof EntityJointed) {
				((EntityJointed)entity).setCoreHeightAndTotalHeight(coreHeight, totalHeight,seatFlags);
				((EntityJointed)entity).hasInitEnd = true;
			}
		}catch (NullPointerException ne){
			LogWrapper.log(Level.DEBUG,"[JointBlock]Expected Error In:updateEntityJointHeightOnClient:Will be fixed in future");
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	private static final void updateEntityJointOnClient(int packetType,FMLProxyPacket packet){
		
		ByteBuf data = packet.payload();
		try {
			int entityId = data.readInt();
			float limbSwing = data.readFloat();
			float yaw = data.readFloat();
			// The joint data is prefixed by a short length; a negative length makes the array
			// allocation throw, and a length beyond the remaining bytes makes readBytes throw.
			// Both cases end in the generic catch.
			short dataLen = data.readShort();
			byte[] updata = new byte[dataLen];
			data.readBytes(updata);
			WorldClient worldClient = FMLClientHandler.instance().getWorldClient();
			Entity entity = worldClient.func_73045_a(entityId);
			if (entity != null && entity instanceof EntityJointed) {
				((EntityJointed)entity).receiveJointStateUpdate(limbSwing, yaw, updata);
			}
		}catch (NullPointerException ne){
			LogWrapper.log(Level.DEBUG,"[JointBlock]Expected Error In:updateEntityJointOnClient:Will be fixed in future");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final void updateDisassembleJointOnClient(int packetType,FMLProxyPacket packet){
		ByteBuf data = packet.payload();
		try {
			// Read order: int id, int facing, then three doubles for the position passed to
			// receiveJointDisassemble.
			int entityId = data.readInt();
			int disassembleFacing = data.readInt();
			double posX = data.readDouble();
			double posY = data.readDouble();
			double posZ = data.readDouble();
			WorldClient worldClient = FMLClientHandler.instance().getWorldClient();
			Entity entity = worldClient.func_73045_a(entityId);
			if (entity != null && entity instanceof EntityJointed) {
				((EntityJointed)entity).receiveJointDisassemble(disassembleFacing,posX,posY,posZ);
			}
		}catch (NullPointerException ne){
			LogWrapper.log(Level.DEBUG, "[JointBlock]Expected Error In:updateDisassembleJointOnClient:Will be fixed in future");					
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static final void startJointReInitOnClient(int packetType,FMLProxyPacket packet){
		ByteBuf data = packet.payload();
		try {
			// Reads an int id and one mode byte, which are handed to receiveReInitOnClient.
			int entityId = data.readInt();
			byte initLayerMode = data.readByte();
			WorldClient worldClient = FMLClientHandler.instance().getWorldClient();
			Entity entity = worldClient.func_73045_a(entityId);
			if (entity != null && entity instanceof EntityJointed) {
				((EntityJointed)entity).receiveReInitOnClient(initLayerMode);
			}
		}catch (NullPointerException ne){
			LogWrapper.log(Level.DEBUG, "[JointBlock]Expected Error In:updateDisassembleJointOnClient:Will be fixed in future");					
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
