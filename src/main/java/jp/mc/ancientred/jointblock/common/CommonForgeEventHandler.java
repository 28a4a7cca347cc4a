/*
 * Holds the Forge and FML event listeners shared by both sides, several of them gated by JBConfig
 * switches. On login it pushes settings to a server-side player. While a player sits in an
 * EntitySeatPart, it calls func_70095_a(false) if the seat disallows detaching and, when enabled,
 * redirects incoming attacks to the seat. On the client it inserts an extra packet handler into
 * the network pipeline, runs the carving import and export data work for the matching client
 * commands, draws the overlay after the BOSSHEALTH element, and passes block highlighting on to
 * CommonProxyClient.
 */
package jp.mc.ancientred.jointblock.common;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jp.mc.ancientred.jointblock.command.CommandExportCarving;
import jp.mc.ancientred.jointblock.command.CommandImportCarving;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;
import jp.mc.ancientred.jointblock.export.JBImportExportDataUtil;
import jp.mc.ancientred.jointblock.gui.OverlayRendeler;
import jp.mc.ancientred.jointblock.packet.JBClientPacketInboudHandler;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.launchwrapper.LogWrapper;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

import org.apache.logging.log4j.Level;

/**
 * 全サイドで処理されるForgeイベントはここに。
 *
 */
public class CommonForgeEventHandler {

    private boolean hasAddedInterceptHanlder = false;

    @SubscribeEvent
    public void handlePlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // A failure while sending the sync packet is printed and caught here, so it does not
        // propagate out of the login event.
        try {
            // Only EntityPlayerMP instances get the packet, since the sender takes that type.
            if (event.player instanceof EntityPlayerMP) {
                JBPacketSender.sendSettingSyncPacket((EntityPlayerMP)event.player);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**降車できない座席に乗っているプレイヤーのスニーク状態を解除する。
     * @param event
     */
    @SubscribeEvent
    public void handleCanUpdate(EntityEvent.CanUpdate event)
    {
        //騎乗姿勢のプレイヤー
        if (event.entity instanceof EntityPlayer && event.entity.field_70154_o instanceof EntitySeatPart) {
            EntitySeatPart seatPart = (EntitySeatPart)event.entity.field_70154_o;
            if (!seatPart.canDetach) {
                event.entity.func_70095_a(false);
            }
        }
    }

    /**
     * モデルに乗ってダメージを適用するため
     * @param event
     */
    @SubscribeEvent
    public void handleOnAttack(LivingAttackEvent event)
    {
        if (JBConfig.bypathPlayerDamageToUnitLocal) {
            EntityLivingBase entityTarget = event.entityLiving;
            if (entityTarget != null && entityTarget.field_70154_o instanceof EntitySeatPart) {
                EntitySeatPart seatPart = (EntitySeatPart)entityTarget.field_70154_o;
                // The same source and amount are applied to the seat, and cancelling the event
                // keeps the rider from taking the hit directly.
                seatPart.func_70097_a(event.source, event.ammount);
                event.setCanceled(true);
            }
        }

    }

    /**
     * サーバー接続時にJBパケット優先受信用のハンドラをパイプラインに登録する。
     * @param event
     */
    @SubscribeEvent
    public void handleClientConnectedToServer(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        if (!hasAddedInterceptHanlder && JBConfig.priorReceiveJBPacket) {
            // Inserted directly after the stage named fml:packet_handler under the name
            // jb:intercept; Netty throws if a name that is already in the pipeline is added again.
            event.manager.channel().pipeline().addAfter("fml:packet_handler", "jb:intercept", new JBClientPacketInboudHandler("JointBlock"));
            LogWrapper.log(Level.INFO, "[JointBlock]Added intercept handler to pipeline. Excuseme sir.");
        }
    }

    /**
     * クライアント側のインポート/エクスポートコマンド実行時にデータ処理を行う。
     * @param event
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void handleOnClientCommand(CommandEvent event) {
        if (event.command instanceof CommandImportCarving) {
            JBImportExportDataUtil.importJBData(event);
            // Leaves the event uncanceled, so processing continues after the data step.
            event.setCanceled(false);
        }
        if (event.command instanceof CommandExportCarving) {
            JBImportExportDataUtil.exportJBData(event);
            event.setCanceled(false);
        }
    }

    /**
     * 描画時にオーバーレイを表示する。
     * @param event レンダーイベント
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void handleDrawSceen(RenderGameOverlayEvent.Post event)
    {
        // Post fires once for each overlay element, so filtering on BOSSHEALTH draws the overlay
        // once per frame at that point.
        if (event.type == RenderGameOverlayEvent.ElementType.BOSSHEALTH) {
            OverlayRendeler.renderOverlay(event);
        }
    }

    /**
     * Client only; when CommonProxyClient takes over the highlight for a carved block, it cancels
     * the event, which suppresses the default outline.
     */
    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onDrawBlockHighlight(DrawBlockHighlightEvent event)
    {
        //jbBlockはこちらで処理
        CommonProxyClient.processJBSelectionBoundingBox(event);
    }

}
