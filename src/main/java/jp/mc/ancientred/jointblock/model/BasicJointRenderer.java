/*
 * Client-side static helpers that draw joints in several ways: a plain block through the shared
 * Tessellator, one of five fixed models or an error model chosen by joint type, a carved cube from
 * a palette, or a model supplied through IJBModelItem.IJBModel. The model instances are shared
 * statics, so state pushed by setAdditonalRenderState stays on them and must be set before the
 * matching renderBasicModel. The rotation helpers only multiply onto the current GL matrix. When
 * no shader mod is configured, calculateQuadsNormal rewrites the normals of vertices already
 * queued in the Tessellator.
 */
package jp.mc.ancientred.jointblock.model;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import jp.mc.ancientred.jointblock.api.IJBConsts;
import jp.mc.ancientred.jointblock.api.IJBJointParameterHolder;
import jp.mc.ancientred.jointblock.api.IJBModelItem;
import jp.mc.ancientred.jointblock.carving.JBCarvingClientUtil;
import jp.mc.ancientred.jointblock.carving.JBCarvingDataUtil;
import jp.mc.ancientred.jointblock.common.JBRotationUtil;
import jp.mc.ancientred.jointblock.config.JBConfig;
import jp.mc.ancientred.jointblock.tileentity.TileEntityJointCore;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class BasicJointRenderer {

	//汎用フィールド
	public static RenderBlocks renderBlock = new RenderBlocks();

	/**
	 * renderNormalBlock passes each block and metadata to setDummyBlock before drawing, so this
	 * instance holds the most recent call's values.
	 */
	public static DummyIBlockAccess dummyIAccess = new DummyIBlockAccess();

	//コアモデルのレンダラ
	private static ModelJointCore modelCore = new ModelJointCore();
	private static final ResourceLocation coreRes = new ResourceLocation("jointblock:textures/entity/core.png");

	//シートモデルのレンダラ
	private static ModelJointSeat modelSeat = new ModelJointSeat();
	private static final ResourceLocation seatRes = new ResourceLocation("jointblock:textures/entity/seat.png");

    //ノーマルモデルのレンダラ
	private static ModelJointNormal modelNormal = new ModelJointNormal();
    private static final ResourceLocation normalRes = new ResourceLocation("jointblock:textures/entity/normal.png");

    //transfer(エクステンダー)モデルのレンダラ
    private static ModelJointExtender modelExtender = new ModelJointExtender();
    private static final ResourceLocation extenderRes = new ResourceLocation("jointblock:textures/entity/extender.png");

    //rotatorモデルのレンダラ
    private static ModelJointRotator modelRotator = new ModelJointRotator();
    private static final ResourceLocation rotatorRes = new ResourceLocation("jointblock:textures/entity/rotator.png");

    //エラーモデルのレンダラ
    private static ModelRenderError modelErr = new ModelRenderError();
    private static final ResourceLocation errRes = new ResourceLocation("jointblock:textures/entity/error.png");

	/** シェーダMODがインストールされている場合に使うホワイトテクスチャ */
    private static final ResourceLocation whiteRes = new ResourceLocation("jointblock:textures/entity/white.png");



	/**
	 * ブロックをブロック用テクスチャでレンダリングするメソッド
	 * @param block
	 * @param metadata
	 */
    public static void renderNormalBlock(Block block, int metadata){
    	//バインドされていたテクスチャをBLOCK用に再設定
    	RenderManager.field_78727_a.field_78724_e.func_110577_a(TextureMap.field_110575_b);

	    Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // Set before the draw at 0,0,0, so renderBlock holds this call's block and metadata rather
        // than those of the previous call.
        renderBlock.field_147845_a = dummyIAccess.setDummyBlock(block, metadata);

        //直接ブロックをレンダリング
	    renderBlock.func_147805_b(block, 0, 0, 0);

	    //シェーダMODが無い場合は法線を自前で計算
	    if(!JBConfig.hasShaderModInstalled){
	    	// Runs between the draw and func_78381_a, because it rewrites vertices already written
	    	// into the Tessellator's buffer.
	    	calculateQuadsNormal(tessellator);
	    }

	    tessellator.field_78414_p = false;
	    tessellator.func_78381_a();
    }

	/**
	 * 汎用 コア,シート,ローテーター,エクステンダー,ノーマル モデルのレンダリングメソッド
	 */
	public static void renderBasicModel(int jointType) {
		// Each type binds its own texture before rendering at scale 0.0625 (1/16); any type not
		// listed, including a normal joint, falls to default and uses the normal model.
		switch(jointType){
		case IJBConsts.JOINT_TYPE_CORE :
			RenderManager.field_78727_a.field_78724_e.func_110577_a(coreRes);
			modelCore.renderAll(0.0625F);
			break;
		case IJBConsts.JOINT_TYPE_SEAT :
			RenderManager.field_78727_a.field_78724_e.func_110577_a(seatRes);
			modelSeat.renderAll(0.0625F);
			break;
		case IJBConsts.JOINT_TYPE_ROTATOR :
			RenderManager.field_78727_a.field_78724_e.func_110577_a(rotatorRes);
			modelRotator.renderAll(0.0625F);
			break;
		case IJBConsts.JOINT_TYPE_EXTENDER:
			RenderManager.field_78727_a.field_78724_e.func_110577_a(extenderRes);
			modelExtender.renderAll(0.0625F);
			break;
		default:
			RenderManager.field_78727_a.field_78724_e.func_110577_a(normalRes);
			modelNormal.renderAll(0.0625F);
			break;
		}
	}

	/**
	 * 加工された立方体モデルのレンダリングメソッド
	 */
	public static void renderCarvedModel(int[] carvedMatrix, int[][] paletteDataList){
		//参照パレットの取得
		int paletteIndex = JBCarvingDataUtil.getPaletteIndex(carvedMatrix);

		//シェーダModが無い場合は法線調整ありで描画
		if(!JBConfig.hasShaderModInstalled){
			//参照パレットが"null"の場合はデフォルトパレットを利用
			if(paletteDataList[paletteIndex] != null){
				// paletteIndex must be a valid index into both paletteDataList and
				// BOFIXED_DEFAULT_PALETTE_DATA, since a null entry in the first is replaced by the
				// same slot of the second.
				JBCarvingClientUtil.renderCarvedModel(carvedMatrix, paletteDataList[paletteIndex]);
			}else{
				//スタティック配列のデフォルトパレットでレンダリング
				JBCarvingClientUtil.renderCarvedModel(carvedMatrix, TileEntityJointCore.BOFIXED_DEFAULT_PALETTE_DATA[paletteIndex]);
			}
		}else{
			//シェーダModがインストールされている場合 / ホワイトテクスチャを利用し、法線調整は行わない
			RenderManager.field_78727_a.field_78724_e.func_110577_a(whiteRes);
			// Same palette fallback as the branch above, but done after binding the white texture
			// and through the variant that leaves normals untouched.
			if(paletteDataList[paletteIndex] != null){
				JBCarvingClientUtil.renderCarvedModelWithoutNormal(carvedMatrix, paletteDataList[paletteIndex]);
			}else{
				JBCarvingClientUtil.renderCarvedModelWithoutNormal(carvedMatrix, TileEntityJointCore.BOFIXED_DEFAULT_PALETTE_DATA[paletteIndex]);
			}
		}
	}

	/**
	 * エラーモデルのレンダリングメソッド
	 */
	public static void renderErrorModel(){
		RenderManager.field_78727_a.field_78724_e.func_110577_a(errRes);
		modelErr.renderAll(0.0625F);
	}

	/**
	 * IJBModelインターフェースからモデルをレンダリングするメソッド
	 */
	public static void renderIJBModel(IJBModelItem.IJBModel ijbModel, int jointType, int modelMeta) {
		RenderManager.field_78727_a.field_78724_e.func_110577_a(ijbModel.getTextureResource(modelMeta));
		ijbModel.renderAll(modelMeta, 0.0625F);
	}



	/**
	 * サイド傾きをstate内部のサイドに合わせるための角度補正をかけるメソッド
	 * @param side サイド
	 */
	public static void addAdditonalSideRotatoin(int side){
		// Side correction defaults to the unflipped Z turn, while the facing correction below
		// defaults to the flipped Y turn.
		addAdditonalSideRotatoin(side, false);
	}

	/**
	 * サイド傾きをstate内部のサイドに合わせるための角度補正をかけるメソッド
	 * @param side サイド
	 * @param changeZ true:Z軸の補正値を反転させる
	 */
	public static void addAdditonalSideRotatoin(int side, boolean changeZ){
		//補正用回転マトリクス
		float[] rotXZ = JBRotationUtil.rotXZ_matrix[side];

		//X軸中心で180度回転
		GL11.glRotatef(180.0F * rotXZ[0], 1.0F, 0.0F, 0.0F);
		//Z軸中心で180度回転
		if(changeZ){
			// Each factor from rotXZ_matrix[side] scales a 180 degree turn, so a factor of 1 gives
			// 180 degrees and 0 gives none; changeZ negates only the Z factor. glRotatef
			// multiplies onto the current matrix, so the Z turn, issued last, acts on vertices
			// before the X turn.
			GL11.glRotatef(180.0F * -rotXZ[1], 0.0F, 0.0F, 1.0F);
		}else{
			GL11.glRotatef(180.0F * rotXZ[1], 0.0F, 0.0F, 1.0F);
		}
	}

	/**
	 * サイド(ベース)向き(中心コアから見たサイドの方向)をstate内部のサイド方向に合わせるための角度補正をかけるメソッド
	 * @param facing 向き
	 */
	public static void addAdditonalFacingRotatoin( int facing ){
		addAdditonalFacingRotatoin(facing, true);
	}

	/**
	 * サイド(ベース)向き(中心コアから見たサイドの方向)をstate内部のサイド方向に合わせるための角度補正をかけるメソッド
	 * @param facing 向き
	 * @param changeY true:Y軸の補正値を反転させる
	 */
	public static void addAdditonalFacingRotatoin( int facing, boolean changeY ){
		// Yaw comes straight from roatYawEachSide[facing] as degrees about Y; facing must index
		// that array, and changeY only flips its sign.
		float rotY = JBRotationUtil.roatYawEachSide[facing];

		//Y軸中心で回転
		if(changeY){
			GL11.glRotatef(-rotY, 0.0F, 1.0F, 0.0F);
		}else{
			GL11.glRotatef(rotY, 0.0F, 1.0F, 0.0F);
		}
	}

	/**
	 * ジョイントに応じて追加モデルのstateを直接いじるメソッド
	 * @param partial 描画パーシャルティック
	 */
	public static void setAdditonalRenderState(IJBJointParameterHolder joint, float partial){
		// seatはジョイントの状態をモデルに反映
        if(joint.getJointType() == IJBConsts.JOINT_TYPE_SEAT){
        	// The three type checks are independent, and only seat, core and extender push state;
        	// other types leave the shared models as they were.
        	modelSeat.setModelState(joint);
        }
        
        if(joint.getJointType() == IJBConsts.JOINT_TYPE_CORE){
        	modelCore.setAdditionalRenderState(joint, partial);
        }

        // transferは描画パーシャルティックを利用し、アニメーションをかける
        if(joint.getJointType() == IJBConsts.JOINT_TYPE_EXTENDER){
        	modelExtender.setModelState(joint, partial);
        }
	}



    /**
     * 各クアッドの法線を計算してバッファに設定するメソッド
     */
    private static final void calculateQuadsNormal( Tessellator tessellator )
    {
		// Only the first rawBufferIndex ints are read. Each 32 ints are taken as one quad of four
		// 8-int vertices, whose first three ints are position floats stored as bits.
		int[] rawBuffer = tessellator.field_78405_h;
		int rawBufferIndex = tessellator.field_147569_p;
        for ( int i = 0 ; i < rawBufferIndex ; i += 32 )
        {
            float x_a = Float.intBitsToFloat( rawBuffer[i + 0 + 0] );
            float y_a = Float.intBitsToFloat( rawBuffer[i + 0 + 1] );
            float z_a = Float.intBitsToFloat( rawBuffer[i + 0 + 2] );

            float x_b = Float.intBitsToFloat( rawBuffer[i + 8 + 0] );
            float y_b = Float.intBitsToFloat( rawBuffer[i + 8 + 1] );
            float z_b = Float.intBitsToFloat( rawBuffer[i + 8 + 2] );

            float x_c = Float.intBitsToFloat( rawBuffer[i + 16 + 0] );
            float y_c = Float.intBitsToFloat( rawBuffer[i + 16 + 1] );
            float z_c = Float.intBitsToFloat( rawBuffer[i + 16 + 2] );

            // Edges run from vertex b to a and from b to c; the fourth vertex is not read, yet it
            // gets the same normal.
            float x0 = x_a - x_b;
            float y0 = y_a - y_b;
            float z0 = z_a - z_b;

            float x1 = x_c - x_b;
            float y1 = y_c - y_b;
            float z1 = z_c - z_b;

            // Cross product (c-b) x (a-b): for a=(0,1,0), b=(0,0,0) and c=(1,0,0) it gives
            // (0,0,1).
            float x = y1 * z0 - z1 * y0;
            float y = z1 * x0 - x1 * z0;
            float z = x1 * y0 - y1 * x0;

            float veclen = MathHelper.func_76129_c(x * x + y * y + z * z);
            if (veclen < 0.0001f) { // vector too small, cannot normalize
                x = y = z = 0;
            } else {
                //normalize component, convert to byte(-127~127)
                x = x / veclen;
                y = y / veclen;
                z = z / veclen;
            }
            // Each unit component is scaled by 127 and truncated to a byte, so 1 gives 127 and -1
            // gives -127, which masks to 0x81.
            byte bx = (byte)(x * 127);
            byte by = (byte)(y * 127);
            byte bz = (byte)(z * 127);
            // Packs x into the low byte, y into the next and z into the third, leaving the top
            // byte 0; the example normal (0,0,1) packs to 0x7F0000.
            int a = ( ( bx & 0xff ) <<  0 ) |
                    ( ( by & 0xff ) <<  8 ) |
                    ( ( bz & 0xff ) << 16 ) ;
            // Int 6 of all four vertices gets the same packed normal, so the quad is shaded flat.
            rawBuffer[i + 0 + 6] = rawBuffer[i + 8 + 6] = rawBuffer[i + 16 + 6] = rawBuffer[i + 24 + 6] = a;
        }

        tessellator.field_78413_q = true;
    }

}
