/*
 * Draws the ball as one textured square that always faces the camera. It fetches the item's
 * damage-0 icon, binds the texture from func_110775_a, and builds the quad around the entity
 * position from ActiveRenderInfo's camera rotation values. No GL transform is pushed; the quad's
 * size comes from scale alone.
 */
package jp.mc.ancientred.jointblock.entity.render;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jp.mc.ancientred.jointblock.JBModContainer;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

/**
 * 分解用の玉。投げられた雪玉と同じく、アイテムのアイコンをカメラに向けた板として描く。
 */
@SideOnly(Side.CLIENT)
public class RenderEntityDisassembleBall extends Render
{
    protected ResourceLocation func_110775_a(Entity entity)
    {
        return TextureMap.field_110576_c;
    }

    public void func_76986_a(Entity entity, double posX, double posY, double posZ, float entityYaw, float tickPartial)
    {
        // A null icon ends the draw here rather than failing in the UV calls below.
        IIcon icon = JBModContainer.DisassembleBallItem.func_77617_a(0);
        if (icon == null)
        {
            return;
        }
        Tessellator tes = Tessellator.field_78398_a;
        float rotationX = ActiveRenderInfo.field_74588_d;
        float rotationZ = ActiveRenderInfo.field_74586_f;
        float rotationYZ = ActiveRenderInfo.field_74587_g;
        float rotationXY = ActiveRenderInfo.field_74596_h;
        float rotationXZ = ActiveRenderInfo.field_74589_e;
        // Each corner lies scale away along both camera axes, so the square is 0.5 blocks wide,
        // and fY is raised by 0.125 so it sits a little above the position.
        float scale = 0.25F;
        float fX = (float)posX;
        float fY = (float)posY + 0.125F;
        float fZ = (float)posZ;

        RenderManager.field_78727_a.field_78724_e.func_110577_a(func_110775_a(entity));
        tes.func_78382_b();
        // The normal points up along +Y whichever way the quad faces.
        tes.func_78375_b(0.0F, 1.0F, 0.0F);
        // Corners are the position minus or plus a horizontal axis (rotationX, rotationZ, no Y
        // part) and minus or plus a second axis (rotationYZ, rotationXZ, rotationXY), in the order
        // (-,-), (-,+), (+,+), (+,-), so the four vertices go once round the square.
        tes.func_78374_a(fX - rotationX * scale - rotationYZ * scale, fY - rotationXZ * scale, fZ - rotationZ * scale - rotationXY * scale, icon.func_94212_f(), icon.func_94210_h());
        tes.func_78374_a(fX - rotationX * scale + rotationYZ * scale, fY + rotationXZ * scale, fZ - rotationZ * scale + rotationXY * scale, icon.func_94212_f(), icon.func_94206_g());
        tes.func_78374_a(fX + rotationX * scale + rotationYZ * scale, fY + rotationXZ * scale, fZ + rotationZ * scale + rotationXY * scale, icon.func_94209_e(), icon.func_94206_g());
        tes.func_78374_a(fX + rotationX * scale - rotationYZ * scale, fY - rotationXZ * scale, fZ + rotationZ * scale - rotationXY * scale, icon.func_94209_e(), icon.func_94210_h());
        tes.func_78381_a();
    }
}
