/*
 * Dedicated-server proxy: only the server packet handler is registered, no renderers are bound,
 * GUI requests yield server Containers and never client screens, and JointParts are created as the
 * plain type. The seat-spawn and seat-attach hooks do nothing here; in CommonProxyClient they act
 * only on client world and player state.
 */
package jp.mc.ancientred.jointblock.common;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.gui.ContainerBlueprintBuilder;
import jp.mc.ancientred.jointblock.gui.ContainerJointBlock;
import jp.mc.ancientred.jointblock.gui.ContainerJointCore;
import jp.mc.ancientred.jointblock.packet.JBPacketHandlerServer;
import jp.mc.ancientred.jointblock.tileentity.TileEntityBlueprintBuilder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 *
 * サーバー側用のプロキシ。
 *
 */
public class CommonProxyServer extends CommonProxy {

    @Override
    public void registerNetworkHandler() {
        JBModContainer.channel.register(new JBPacketHandlerServer());
    }

    @Override
    public void registerRenderHelper() {
        //none
    }

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Same lookup as CommonProxyClient.getServerGuiElement: three IDs, each needing a matching
        // tile entity type at x, y, z, otherwise null; the palette ID has no Container on either
        // side.
        if(ID == JBModContainer.guiJointBlockId) {
            TileEntity te = world.func_147438_o(x, y, z);
            if(te != null && te instanceof TileEntityJoint) {
                return new ContainerJointBlock(player, (TileEntityJoint)te);
            }
        }
        if(ID == JBModContainer.guiJointCoreId) {
            TileEntity te = world.func_147438_o(x, y, z);
            if(te != null && te instanceof TileEntityJointCore) {
                return new ContainerJointCore(player, (TileEntityJointCore)te);
            }
        }
        if(ID == JBModContainer.guiBlueprintBuilderId) {
            TileEntity te = world.func_147438_o(x, y, z);
            if(te != null && te instanceof TileEntityBlueprintBuilder) {
                return new ContainerBlueprintBuilder(player, (TileEntityBlueprintBuilder)te);
            }
        }
        return null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Always null here; Gui screens are built only in CommonProxyClient.
        return null;
    }

    @Override
    public JointParts creteSideBasedJointParts(int partsX, int partsY, int partsZ) {
        // Plain JointParts, without the JointPartsRenderable subtype that the client proxy
        // returns.
        return new JointParts(partsX, partsY, partsZ);
    }

    @Override
    public void spawnSeatEntityOnClientWorld(EntityJointed entityJointed) {
        //none (サーバーなのでNOP)
    }

    @Override
    public void onPlayerAttachedToSeat(EntityPlayer riddenByEntity) {
        // none (server)
    }

}
