/*
 * Client-side proxy: it registers both client and server packet handlers, binds renderers, client
 * commands and key handling, and detects a shader mod by reflection. It builds Containers for
 * server GUI IDs and Gui screens for client GUI IDs from the tile entity at the given position,
 * creates render-capable JointParts, adds flagged seat entities to the client world, and reacts
 * when the local player mounts a seat. The static highlight routine serves
 * CommonForgeEventHandler. The inner ClientEventhandler reinitialises entry formats when the
 * language setting changes, and sets a far third-person distance while riding a seat, restoring
 * 4.0F afterwards.
 */
package jp.mc.ancientred.jointblock.common;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.ReflectionHelper;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.assemble.JointParts;
import jp.mc.ancientred.jointblock.assemble.JointPartsRenderable;
import jp.mc.ancientred.jointblock.block.BlockJointBase;
import jp.mc.ancientred.jointblock.block.render.BlockJointRenderHelper2D;
import jp.mc.ancientred.jointblock.block.render.BlockJointRenderHelper3D;
import jp.mc.ancientred.jointblock.carving.JBCarvingClientUtil;
import jp.mc.ancientred.jointblock.command.CommandExportCarving;
import jp.mc.ancientred.jointblock.command.CommandImportCarving;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntityDisassembleBall;
import jp.mc.ancientred.jointblock.entity.EntityJBPartsProjectile;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;
import jp.mc.ancientred.jointblock.entity.render.RenderEntityDisassembleBall;
import jp.mc.ancientred.jointblock.entity.render.RenderEntityJointed;
import jp.mc.ancientred.jointblock.gui.ContainerBlueprintBuilder;
import jp.mc.ancientred.jointblock.gui.ContainerJointBlock;
import jp.mc.ancientred.jointblock.gui.ContainerJointCore;
import jp.mc.ancientred.jointblock.gui.GuiBlueprintBuilder;
import jp.mc.ancientred.jointblock.gui.GuiJointBlock;
import jp.mc.ancientred.jointblock.gui.GuiJointCore;
import jp.mc.ancientred.jointblock.gui.GuiJointPalette;
import jp.mc.ancientred.jointblock.input.JBKeyHanlder;
import jp.mc.ancientred.jointblock.item.ICeramicModItem;
import jp.mc.ancientred.jointblock.item.render.RenderItemPaingGun;
import jp.mc.ancientred.jointblock.motion.EntryFormats;
import jp.mc.ancientred.jointblock.packet.JBPacketHandlerClient;
import jp.mc.ancientred.jointblock.packet.JBPacketHandlerServer;
import jp.mc.ancientred.jointblock.tileentity.TileEntityBlueprintBuilder;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJoint;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;
import jp.mc.ancientred.jointblock.tileentity.render.TileEntityJointerRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * TileEntityなどクライアント側でのみ処理したい場合用のプロキシ。
 *
 */
public class CommonProxyClient extends CommonProxy {

    @Override
    public void registerNetworkHandler() {
        // Both handlers are registered here, whereas CommonProxyServer registers only
        // JBPacketHandlerServer.
        JBModContainer.channel.register(new JBPacketHandlerClient());
        JBModContainer.channel.register(new JBPacketHandlerServer());
    }

    @Override
    public void registerRenderHelper() {
        //モデルエンティティ（汎用）に対してレンダラをバインドする。
        RenderingRegistry.registerEntityRenderingHandler(EntityJointed.class, new RenderEntityJointed());
        // Seat parts get the same renderer type as the jointed model, each through its own
        // instance.
        RenderingRegistry.registerEntityRenderingHandler(EntitySeatPart.class, new RenderEntityJointed());
        //分解用エンティティ
        RenderingRegistry.registerEntityRenderingHandler(EntityDisassembleBall.class, new RenderEntityDisassembleBall());
        //壁塗り設置の弾エンティティレンダラー
        RenderingRegistry.registerEntityRenderingHandler(EntityJBPartsProjectile.class, new RenderItem());
        //以下はJoin-BlockのJBBlockレンダラ
        //2D/3D描画用のブロックレンダラ登録
        RenderingRegistry.registerBlockHandler(new BlockJointRenderHelper2D());
        RenderingRegistry.registerBlockHandler(new BlockJointRenderHelper3D());
        //TileEntityの特殊レンダラ登録
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityJoint.class, new TileEntityJointerRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityJointCore.class, new TileEntityJointerRenderer());
        //壁紙などを設置する銃アイテム用の描画登録
        MinecraftForgeClient.registerItemRenderer(JBModContainer.PaintGunItem, new RenderItemPaingGun());
        //インポート/エクスポートコマンドをクライアントコマンドとして登録する。
        ClientCommandHandler.instance.func_71560_a(new CommandImportCarving());
        ClientCommandHandler.instance.func_71560_a(new CommandExportCarving());

        //key handlerの登録
        JBKeyHanlder.instance = new JBKeyHanlder();

        // One instance goes on both buses: the GUI init event is posted on the Forge bus and the
        // tick event on the FML bus, so dropping either registration silences one of its handlers.
        ClientEventhandler clientEventhandler = new ClientEventhandler();
        MinecraftForge.EVENT_BUS.register(clientEventhandler);
        FMLCommonHandler.instance().bus().register(clientEventhandler);

        //シェーダーModがインストールされているかどうかの確認。
        try {
            //shadersTessフィールドはシェーダーModが導入されている場合のみ存在する
            ReflectionHelper.findField(Tessellator.field_78398_a.getClass(), "shadersTess");
            JBConfig.hasShaderModInstalled = true;
        } catch (Exception ex){
            JBConfig.hasShaderModInstalled = false;
        }
    }

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
    {
        // Each branch falls through to null if the tile entity at x, y, z is missing or of another
        // type, so a mismatched ID and block opens nothing.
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
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y,int z)
    {
        if(ID == JBModContainer.guiJointBlockId) {
            TileEntity te = world.func_147438_o(x, y, z);
            if(te != null && te instanceof TileEntityJoint) {
                return new GuiJointBlock(player, (TileEntityJoint)te);
            }
        }
        if(ID == JBModContainer.guiJointCoreId) {
            TileEntity te = world.func_147438_o(x, y, z);
            if(te != null && te instanceof TileEntityJointCore) {
                return new GuiJointCore(player, (TileEntityJointCore)te);
            }
        }
        // The palette ID uses TileEntityJointCore and has no branch in getServerGuiElement, so it
        // opens a client screen with no server Container.
        if(ID == JBModContainer.guiJointPaleteId) {
            TileEntity te = world.func_147438_o(x, y, z);
            if(te != null && te instanceof TileEntityJointCore) {
                return new GuiJointPalette(player, (TileEntityJointCore)te);
            }
        }
        if(ID == JBModContainer.guiBlueprintBuilderId) {
            TileEntity te = world.func_147438_o(x, y, z);
            if(te != null && te instanceof TileEntityBlueprintBuilder) {
                return new GuiBlueprintBuilder(player, (TileEntityBlueprintBuilder)te);
            }
        }
        return null;
    }

    /**
     * The client gets JointPartsRenderable, while the server proxy returns plain JointParts, so
     * only here do callers receive the render-capable subtype.
     */
    @Override
    public JointParts creteSideBasedJointParts(int partsX, int partsY, int partsZ) {
        return new JointPartsRenderable(partsX, partsY, partsZ);
    }

    @Override
    public void spawnSeatEntityOnClientWorld(EntityJointed entityJointed) {
        WorldClient worldClient = FMLClientHandler.instance().getWorldClient();
        // seatFlags is a bit mask over entitySeatPartArray, where bit i set means seat i is added;
        // for example seatFlags 5 (binary 101) adds seats 0 and 2 and skips seat 1.
        for (int i = 0; i < entityJointed.entitySeatPartArray.length; i++) {
            if ((entityJointed.seatFlags & (1 << i)) != 0) {
                EntitySeatPart entity = entityJointed.entitySeatPartArray[i];
                // Each seat is added to the client world keyed by the value from its own
                // func_145782_y.
                worldClient.func_73027_a(entity.func_145782_y(), entity);
            }
        }
    }

    @Override
    public void onPlayerAttachedToSeat(EntityPlayer riddenByEntity) {
        //クライアントに搭乗誘導メッセージを表示
        Minecraft mc = Minecraft.func_71410_x();
        // Reacts only for the local player object; other players mounting seats on this client are
        // ignored.
        if (riddenByEntity == mc.field_71439_g)
        {
            if (JBConfig.changeAutomaticallyToThirdPView) {
                // Writes 1 to field_74320_O when JBConfig.changeAutomaticallyToThirdPView is set;
                // onClientTick treats values 1 and 2 of this same field as the ones that get the
                // far distance.
                mc.field_71474_y.field_74320_O = 1;
            }

            // Localised from jbinfo.mount.onboard, with a key name from GameSettings.func_74298_c
            // as its one format argument.
            String mountmessage = I18n.func_135052_a("jbinfo.mount.onboard", new Object[] {GameSettings.func_74298_c(mc.field_71474_y.field_74311_E.func_151463_i())} );
            mc.field_71456_v.func_110326_a(mountmessage, false);
        }
    }

    /**
     * Takes over the highlight only when the held item is an ICeramicModItem and the targeted
     * block is a BlockJointBase whose tile entity reports isValidCarveable; it then draws the
     * carved box and cancels the event. In every other case the event is left unchanged, and
     * exceptions are printed and caught so drawing continues.
     */
    public static void processJBSelectionBoundingBox(DrawBlockHighlightEvent event) {
        EntityPlayer player = event.player;
        ItemStack stack = player.func_71045_bC();
        if (stack != null && stack.func_77973_b() instanceof ICeramicModItem)
        {
            try {
                World world = event.player.field_70170_p;
                MovingObjectPosition target = event.target;
                if ((target.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) && (world.func_147439_a(target.field_72311_b, target.field_72312_c, target.field_72309_d) instanceof BlockJointBase))
                {
                    TileEntityJoint te = BlockJointBase.getTileEntityJointerBase(world, target.field_72311_b, target.field_72312_c, target.field_72309_d);
                    if (te != null && te.isValidCarveable()) {
                        JBCarvingClientUtil.drawJBCarvedBoundingBox(event, te);
                        event.setCanceled(true);
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public class ClientEventhandler {

        /**
         * Last language value seen; compared on each GUI init so that initEntryFormats runs only
         * when the setting changes, not on every screen.
         */
        private String languagePrev = "";

        /**GUI初期化時に言語設定が変わっていればフォーマットを再初期化する
         * @param event
         */
        @SubscribeEvent
        public void handleGuiSettingsChanged(GuiScreenEvent.InitGuiEvent.Post event)
        {
            if (!languagePrev.equals(Minecraft.func_71410_x().field_71474_y.field_74363_ab)) {
                languagePrev = Minecraft.func_71410_x().field_71474_y.field_74363_ab;
                EntryFormats.initEntryFormats();
            }
        }

        /**座席に搭乗中は三人称視点の距離を延ばし、降りたら元に戻す
         * @param event
         */
        @SubscribeEvent
        public void onClientTick(TickEvent.ClientTickEvent event)
        {
            // Acts once per client tick, in the END phase only.
            if (event.type == TickEvent.Type.CLIENT && event.phase == TickEvent.Phase.END) {
                Minecraft mc = Minecraft.func_71410_x();
                if (mc.field_71439_g != null && mc.field_71439_g.field_70154_o != null && mc.field_71439_g.field_70154_o instanceof EntitySeatPart) {
                    if ((mc.field_71474_y.field_74320_O == 1 || mc.field_71474_y.field_74320_O == 2)
                            && JBConfig.makeThirdPersonViewDistanceFar
                            ) {
                        int farLv = JBConfig.thirdPersonViewDistanceFarLv;
                        // An out-of-range level falls back to index 0, so a config value of -1, or
                        // one equal to the array length, uses TPV_FAR_ARY[0].
                        if (farLv < 0 || farLv >= JBConfig.TPV_FAR_ARY.length) {
                            farLv = 0;
                        }
                        // Applied on every tick while riding, not only once on mounting.
                        JBReflectionUtil.setField_thirdPersonDistance(mc.field_71460_t, JBConfig.TPV_FAR_ARY[farLv]);
                    }
                } else {
                    // Only a distance equal to one of the three THISMODS_TPVF values is reset to
                    // 4.0F, so a distance set to any other value is left in place.
                    float distanceVal = JBReflectionUtil.getField_thirdPersonDistance(mc.field_71460_t);
                    if (distanceVal == JBConfig.THISMODS_TPVF_VALUE_L1 || distanceVal == JBConfig.THISMODS_TPVF_VALUE_L2 || distanceVal == JBConfig.THISMODS_TPVF_VALUE_L3) {
                        JBReflectionUtil.setField_thirdPersonDistance(mc.field_71460_t, 4.0F);
                    }
                }
            }
        }

    }
}
