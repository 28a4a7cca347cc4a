/*
 * Draws a jointed entity and, for an unridden seat part, a small textured marker. The main render
 * entry point wraps both in a GL matrix push and pop, so neither leaves transforms behind for the
 * next entity. The jointed path builds the placement in the per-thread ModelViewMatrix (position,
 * interpolated yaw, axis flip, core-height offset) and then hands it to JointPartsRenderable to
 * draw every part from parent to child. The seat path emits one four-vertex quad through the
 * Tessellator, sized and oriented from ActiveRenderInfo values.
 */
package jp.mc.ancientred.jointblock.entity.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jp.mc.ancientred.jointblock.assemble.JointPartsRenderable;
import jp.mc.ancientred.jointblock.assemble.ModelViewMatrix;
import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.MinecraftForgeClient;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderEntityJointed extends Render
{
    private static final ResourceLocation particleTextures = new ResourceLocation("textures/particle/particles.png");

    public RenderEntityJointed()
    {
        super();
        field_76989_e = 0F;
    }

    /**
     * Does nothing unless jointParts is a JointPartsRenderable; otherwise it works on the thread's
     * shared matrix, so it must finish before another entity reuses that matrix on the same
     * thread.
     */
    public void doRenderWithOwnMatrix(EntityJointed entityJointed, double posX, double posY, double posZ, float entityYaw, float tickPartial)
    {
        if (entityJointed.jointParts != null && entityJointed.jointParts instanceof JointPartsRenderable)
        {
            // The render pass is stored before reset, and reset runs before any transform, so
            // nothing from the previously drawn entity carries into this one.
            ModelViewMatrix matrix = ModelViewMatrix.tHreadMvMatrix.get();
            matrix.renderPass = MinecraftForgeClient.getRenderPass();
            matrix.reset();

            // Blending is switched on only for pass 1 and is not switched off again in this
            // method.
            if (matrix.renderPass == 1)
            {
                //透明ブロック
                GL11.glBlendFunc(770 /*SRC_ALPHA*/, 771 /*ONE_MINUS_SRC_ALPHA*/);
                GL11.glEnable(GL11.GL_BLEND);
            }

            //posに原点が来る
            matrix.translate((float)posX, (float)posY, (float)posZ);

            // Yaw is interpolated between the previous and current values by the partial tick,
            // e.g. previous 10, current 20, tickPartial 0.25 gives 12.5.
            float yaw = entityJointed.field_70126_B + (entityJointed.field_70177_z - entityJointed.field_70126_B) * tickPartial;
            //yaw -> (float)degUnit 変換
            matrix.rotate(-yaw / 57.295776F, 0, 1, 0);

            //depth(z)は奥＋、height(y)は上＋ で位置が合っていないので前後逆にする
            matrix.scale(1F,-1F,-1F);

            // Interpolated the same way as yaw, e.g. prevCoreHight 1, coreHeight 3, tickPartial
            // 0.5 gives 2, so the shift below is -3.5.
            float coreHight = entityJointed.prevCoreHight + (entityJointed.coreHeight - entityJointed.prevCoreHight) * tickPartial;
            //posは再下段の高さを-1とする立方体の中心
            matrix.translate(0, -1.5F - coreHight, 0);


            //座標まわりはここまで
            //coreの回転、他のブロックのスケールに影響を与えたくないのでここより小さくスケール調整するな！
            matrix.saveBaseRotation();

            //再帰的に親→子とレンダリングをかけていく
            JointPartsRenderable.renderAllPartsWithOwnMatrix(entityJointed, 0.0625F, tickPartial, matrix);
        }
    }

    /**
     * Every corner is the centre plus or minus (rotationX, rotationZ) times scale, plus or minus
     * (rotationYZ, rotationXZ, rotationXY) times scale, so the two sets of values span a square of
     * half-size 0.15.
     */
    public void renderSeatParticle(double posX, double posY, double posZ, float partial)
    {
        Tessellator tes = Tessellator.field_78398_a;

        //rotate　 - Render common
        float rotationX = ActiveRenderInfo.field_74588_d;
        float rotationZ = ActiveRenderInfo.field_74586_f;
        float rotationYZ = ActiveRenderInfo.field_74587_g;
        float rotationXY = ActiveRenderInfo.field_74596_h;
        float rotationXZ = ActiveRenderInfo.field_74589_e;

        // Texture coordinates run from 0.125 to 0.1874375 in U and from 0.3125 to 0.3749375 in V.
        float texUMN = 8F/64F;
        float texUMX = texUMN + 0.0624375F;
        float texVMN = 20F/64F;
        float texVMX = texVMN + 0.0624375F;

        float scale = 0.15F;
        float fX = (float)posX;
        float fZ = (float)posZ;
        // The quad is centred half a unit above the given position.
        float fY = (float)(posY + 0.5D);

        // The particle sheet is bound through the render manager before any vertex is added, so
        // the quad samples from that texture.
        RenderManager.field_78727_a.field_78724_e.func_110577_a(particleTextures);
        RenderHelper.func_74518_a();
        tes.func_78382_b();
        tes.func_78369_a(1.0F, 1.0F, 1.0F, 0.5F);

        //TOP LEFT
        tes.func_78374_a(
                (fX - rotationX * scale - rotationYZ * scale),
                (fY - rotationXZ * scale),
                (fZ - rotationZ * scale - rotationXY * scale),
                texUMX, texVMX);
        //BOTTOM LEFT
        tes.func_78374_a(
                (fX - rotationX * scale + rotationYZ * scale),
                (fY + rotationXZ * scale),
                (fZ - rotationZ * scale + rotationXY * scale),
                texUMX, texVMN);
        //BOTTOM RIGHT
        tes.func_78374_a(
                (fX + rotationX * scale + rotationYZ * scale),
                (fY + rotationXZ * scale),
                (fZ + rotationZ * scale + rotationXY * scale),
                texUMN, texVMN);
        //TOP RIGHT
        tes.func_78374_a(
                (fX + rotationX * scale - rotationYZ * scale),
                (fY - rotationXZ * scale),
                (fZ + rotationZ * scale - rotationXY * scale),
                texUMN, texVMX);
        tes.func_78381_a();

        RenderHelper.func_74519_b();
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    protected ResourceLocation func_110775_a(Entity entity)
    {
        // Returns no texture; this renderer binds what it needs itself.
        return null;
    }

    /**
     * The main render method  which handles all of the details of rendering an entity of particular tyoe.
     */
    public void func_76986_a(Entity entity, double posX, double posY, double posZ, float entityYaw, float tickPartial)
    {
        // The push here and the pop at the end bracket both drawing paths, so transforms applied
        // by either never leak out.
        GL11.glPushMatrix();

        if (entity instanceof EntityJointed){
            doRenderWithOwnMatrix((EntityJointed) entity, posX, posY, posZ, entityYaw, tickPartial);
        }

        // A seat part gets its marker only while its field_70153_n is null.
        if (entity instanceof EntitySeatPart && entity.field_70153_n == null){
            renderSeatParticle(posX, posY, posZ, tickPartial);
        }
        GL11.glPopMatrix();
    }

}
