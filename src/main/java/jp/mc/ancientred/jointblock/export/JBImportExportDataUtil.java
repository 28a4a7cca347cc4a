package jp.mc.ancientred.jointblock.export;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBBase64Util;
import jp.mc.ancientred.jointblock.common.JBCommonUtil;
import jp.mc.ancientred.jointblock.item.ItemJBBlueprint;
import jp.mc.ancientred.jointblock.item.ItemJBCopyTool;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.event.CommandEvent;

import org.apache.commons.io.Charsets;

/**
 * Export/import of the held item's data through a text file in the game directory. The file holds
 * one NBT compound, written uncompressed and Base64 encoded, with the item's own tag under its own
 * key: "jb:cdata" (copy mold carving), "jb:pdata" (palette) or "jb:blueprint" (blueprint, with
 * its "idtbl" id table). The key tells the kind on import.
 */
@SideOnly(Side.CLIENT)
public class JBImportExportDataUtil {

	public static void exportJBData(CommandEvent event) {
		// A wrong argument is answered by the command itself with its usage.
		if (event.parameters.length != 1 || event.parameters[0].length() == 0) {
			return;
		}
		ItemStack stack = ((EntityPlayer)event.sender).func_71045_bC();
		NBTTagCompound itemTag = stack == null ? null : stack.func_77978_p();
		NBTTagCompound data = new NBTTagCompound();
		boolean hasData = false;
		if (itemTag != null) {
			if (ItemJBCopyTool.isCopyMoldTool(stack) && itemTag.func_74764_b(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA)) {
				data.func_74783_a(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA, itemTag.func_74759_k(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA));
				hasData = true;
			} else if (ItemJBCopyTool.isPaletteTool(stack) && ItemJBCopyTool.doesStackHavePaletteData(stack)) {
				JBCarvingDataUtil.setPaletteDataToNBT(ItemJBCopyTool.getPaletteData(stack), ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA, data);
				hasData = true;
			} else if (ItemJBBlueprint.isBlueprint(stack) && itemTag.func_74764_b(ItemJBBlueprint.NBT_TAGNAME_BLUEPRINTDATA)) {
				// The id table goes on a copy, so the held item is left as it is.
				NBTTagCompound blueprint = (NBTTagCompound)itemTag.func_74775_l(ItemJBBlueprint.NBT_TAGNAME_BLUEPRINTDATA).func_74737_b();
				if (AssembleNBTDataUtil.buildIdHashtable(blueprint)) {
					data.func_74782_a(ItemJBBlueprint.NBT_TAGNAME_BLUEPRINTDATA, blueprint);
					hasData = true;
				}
			}
		}
		if (!hasData) {
			event.sender.func_145747_a(JBCommonUtil.makeErrorChat("commands.jbeid.error.nodata"));
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			CompressedStreamTools.func_74800_a(data, out);
			out.close();
			Files.write(getDataFile(event).toPath(), JBBase64Util.toBase64WrappedChunkString(bytes.toByteArray()).getBytes(Charsets.UTF_8));
		} catch (IOException ex) {
			event.sender.func_145747_a(JBCommonUtil.makeErrorChat("commands.jbeid.error.file"));
			return;
		}
		event.sender.func_145747_a(JBCommonUtil.makeNormalChat("commands.jbed.succeed"));
	}

	public static void importJBData(CommandEvent event) {
		if (event.parameters.length != 1 || event.parameters[0].length() == 0) {
			return;
		}
		String text;
		try {
			text = new String(Files.readAllBytes(getDataFile(event).toPath()), Charsets.UTF_8);
		} catch (IOException ex) {
			event.sender.func_145747_a(JBCommonUtil.makeErrorChat("commands.jbeid.error.file"));
			return;
		}
		// The server answers a successful import (commands.jbid.succeed) or its own errors.
		try {
			if (JBBase64Util.checkBase64String(text)) {
				NBTTagCompound data = CompressedStreamTools.func_74794_a(new DataInputStream(new ByteArrayInputStream(JBBase64Util.base64StringToByteArray(text))));
				if (data.func_74764_b(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA)) {
					JBPacketSender.sendImportedCarvingData(data.func_74759_k(ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA));
					return;
				}
				if (data.func_74764_b(ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA)) {
					int[][] paletteData = new int[TileEntityJointCore.PALETTE_LISTS_SIZE][];
					JBCarvingDataUtil.getPaletteDataFromNBT(paletteData, ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA, data);
					JBPacketSender.sendImportedPaletteData(paletteData);
					return;
				}
				if (data.func_74764_b(ItemJBBlueprint.NBT_TAGNAME_BLUEPRINTDATA)) {
					NBTTagCompound blueprint = data.func_74775_l(ItemJBBlueprint.NBT_TAGNAME_BLUEPRINTDATA);
					// Maps the item and block ids through the file's id table to this game's ids.
					if (AssembleNBTDataUtil.validateAndFixAssembleDataTag(blueprint, true)) {
						JBPacketSender.sendImportedAssembleData(blueprint);
						return;
					}
				}
			}
		} catch (Exception ex) {
			// Not such data: answered below.
		}
		event.sender.func_145747_a(JBCommonUtil.makeErrorChat("commands.jbeid.error.invaliddata"));
	}

	/** 引数のファイル名をゲームディレクトリ内のファイルにする */
	private static File getDataFile(CommandEvent event) {
		return new File(Minecraft.func_71410_x().field_71412_D, event.parameters[0]);
	}
}
