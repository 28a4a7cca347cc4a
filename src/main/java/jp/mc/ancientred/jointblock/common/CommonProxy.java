/*
 * Declares each side-specific hook abstract, so shared code calls one proxy object without
 * checking the side. Because it is also the IGuiHandler, the same object turns a GUI id and block
 * position into the element for each side.
 */
package jp.mc.ancientred.jointblock.common;

import cpw.mods.fml.common.network.IGuiHandler;

import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.entity.EntityJointed;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * サーバー側(CommonProxyServer)とクライアント側(CommonProxyClient)で処理を分けるためのプロキシ。
 * GUIハンドラも兼ねる。
 */
public abstract class CommonProxy implements IGuiHandler {

    public abstract void registerNetworkHandler();

    public abstract void registerRenderHelper();

    /**
     * Both GUI methods receive the id and the block coordinates x, y, z; which element each id
     * stands for is decided in the subclasses.
     */
    @Override
    public abstract Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);

    @Override
    public abstract Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z);

    /** サーバーではJointParts、クライアントでは描画用のJointPartsRenderableを作る。 */
    public abstract JointParts creteSideBasedJointParts(int partsX, int partsY, int partsZ);

    public abstract void spawnSeatEntityOnClientWorld(EntityJointed entityJointed);

    public abstract void onPlayerAttachedToSeat(EntityPlayer riddenByEntity);
}
