/*
 * Holds the mod's settings as static fields, backed by a Forge Configuration file named
 * JointBlock.cfg with a client-side and a server-side category. loadConfig must run first, because
 * it creates the shared config object that saveConfig and readWriteConfig both use.
 * readWriteConfig can push the current client fields into the file (write) and copy file values
 * back into the fields (read). Each numeric read is clamped by Forge to its own range, so the
 * fields hold only in-range values after a read.
 */
package jp.mc.ancientred.jointblock.config;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class JBConfig {

	// 動作切替
	// このModのデバッグモードについて
	public static final boolean isDebug = false;

	// ・Configのカテゴリ定義
	// サーバー側のCFG
	public static final String CONFIG_CAT_SERVERSIDE = "server_side_config";
	// クライアント側のCFG
	public static final String CONFIG_CAT_CLIENTSIDE = "client_side_config";

	// 三人称視点を遠くにする場合の値
	public static final float THISMODS_TPVF_VALUE_L1 = 8.0374f;
	/**
	 * The three arrays below line up by index with thirdPersonViewDistanceFarLv (0 to 2), e.g.
	 * level 1 pairs "x3" with THISMODS_TPVF_VALUE_L2.
	 */
	public static final float THISMODS_TPVF_VALUE_L2 = 12.0374f;
	public static final float THISMODS_TPVF_VALUE_L3 = 16.0374f;
	public static final String[] TPV_FAR_STR_ARY = new String[] {"x2", "x3", "x4"};
	public static final float[] TPV_FAR_ARY = new float[] {THISMODS_TPVF_VALUE_L1, THISMODS_TPVF_VALUE_L2, THISMODS_TPVF_VALUE_L3};

	// 固定値 Entityがsyncされる距離
	public static final int ENTITY_JOINT_TRACKING_RANGE = 64;

	// 設定ファイル
	private static Configuration config;

	// シェーダー系MODがインストールされているかどうかの判定
	public static boolean hasShaderModInstalled = false;

	// ＜クライアントだけ＞
	// 自動でサードパーソンビューにするかどうか
	public static boolean changeAutomaticallyToThirdPView = true;
	// 三人称視点を遠くにする
	public static boolean makeThirdPersonViewDistanceFar = true;
	// 　遠くにする距離
	public static int thirdPersonViewDistanceFarLv = 0;
	// Blockジョイントのクライアント側画面エフェクト表示
	public static boolean enableJointBlockParticle = true;
	// JBのパケットを優先的に受信するかどうか
	public static boolean priorReceiveJBPacket = true;

	// ＜サーバーだけ＞
	// コンストラクト可能な最大Blockカウント
	public static int maxAssembleCount = 256;
	// コンストラクトに入れるParts数
	public static int maxAssembleMotionCount = 128;
	// 各方向へ探索する距離の最大値
	public static int maxAssembleXRange = 32;

	public static int maxAssembleYRange = 32;

	public static int maxAssembleZRange = 32;
	// パーツ損失判定
	public static boolean doPartsDestruction = true;
	// ユニットの要件を撤廃
	public static boolean disableUnitRequirement = false;
	// 立方体以外のModelを許可
	public static boolean allowAnyBlockForModel = false;
	// 立方体以外のModelを許可するブロックリストの指定
	public static String[] allowedModelBlocks = new String[] {};
	// 世界を動かす速度
	public static int speedWorld = 1;
	// Largeユニット周り能力の修正の種類
	public static final int LARGEUNIT_FIXTYPE_SWING_WEIGHT = 1;
	/**
	 * The file accepts 0 through 2 for largeUnitAbilityFixType; only 1 and 2 match these named
	 * codes.
	 */
	public static final int LARGEUNIT_FIXTYPE_SPEED_BOOTST = 2;
	public static int largeUnitAbilityFixType = LARGEUNIT_FIXTYPE_SWING_WEIGHT;
	// コンストラクトの制限レイヤー数
	public static int maxInitLayers = 5;
	public static int maxInitLayersLocal = 127;

	// ユニットの高さを動的に変える
	public static boolean fluctuateUnitHeight = false;
	// 動的に高さを変える変化量のしきい値
	public static float fluctuateUnitHeightThreshold = 1.0f;
	// Carvingを有効にするか
	public static boolean enableCarving = true;
	// Carvingの最大分割数
	public static int maxCarvingDivide = 4;
	// プレイヤーのダメージをユニットにも伝える
	public static boolean bypathPlayerDamageToUnit = true;

	/**
	 * readWriteConfig copies bypathPlayerDamageToUnit into this field only on a non-client side;
	 * on the client it keeps whatever it already holds.
	 */
	public static boolean bypathPlayerDamageToUnitLocal = true;
	// ユニット体力の最大値
	public static int maxUnitHealth = 1000;
	// ユニットエネルギーの最大値
	public static int maxUnitEnergy = 1000;
	// 体力等限界値に固定する
	public static boolean fixHealthAndEnergyAtMax = false;
	// インポートの有効無効
	public static boolean enableDataImport = true;
	// インポートの最大パーツ数
	public static int maxImportablePartsCount = 256;


	// Config読み込み
	public static void loadConfig(FMLPreInitializationEvent event) {
		// The Configuration object stays in the static field so that saveConfig can reuse it
		// later.
		config = new Configuration(new File(event.getModConfigurationDirectory(), "JointBlock.cfg"));
		try {
			config.load();
			// With write false and read true, the file's values replace the static fields and
			// nothing is pushed into the file first.
			readWriteConfig(false, true);
		} catch(Exception ex) {
			// A failure is only printed, so fields assigned before the exception keep their new
			// values and the rest keep their old ones.
			ex.printStackTrace();
		} finally {
			// Runs even after an exception, and writes the file only when hasChanged reports a
			// modification.
			if(config.hasChanged()) {
				config.save();
			}
		}
	}

	// Config保存 ConfigGuiを閉じたときに呼ばれる
	public static void saveConfig() {
		try {
			// Reloading first discards in-memory Configuration state, so the file on disk is the
			// base the GUI edits are merged into.
			config.load();
			// write pushes the four GUI-edited client fields into the file, then read copies every
			// entry back, which also refreshes the server-side fields from disk.
			readWriteConfig(true, true);
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			if(config.hasChanged()) {
				config.save();
			}
		}
	}

	// config読み書き　実際の処理
	public static void readWriteConfig(boolean write, boolean read) {
		boolean boolValue;
		int intValue;
		float floatValue;

		// Only these four client fields are ever written; priorReceiveJBPacket and every server
		// entry are read-only here. Writing before the reads below makes those reads return the
		// values just set.
		if(write) {
			config.get(CONFIG_CAT_CLIENTSIDE, "changeAutomaticallyToThirdPView", true).set(changeAutomaticallyToThirdPView);
			config.get(CONFIG_CAT_CLIENTSIDE, "makeThirdPersonViewDistanceFar", true).set(makeThirdPersonViewDistanceFar);
			config.get(CONFIG_CAT_CLIENTSIDE, "thirdPersonViewDistanceFarLv", 0).set(thirdPersonViewDistanceFarLv);
			config.get(CONFIG_CAT_CLIENTSIDE, "enableJointBlockParticle", true).set(enableJointBlockParticle);
		}
		// コンフィグ読み書き設定
		boolValue = config.getBoolean("changeAutomaticallyToThirdPView", CONFIG_CAT_CLIENTSIDE, true, "");
		// Each entry is always fetched from the config, but the field is assigned only when read
		// is true.
		if(read) changeAutomaticallyToThirdPView = boolValue;
		boolValue = config.getBoolean("makeThirdPersonViewDistanceFar", CONFIG_CAT_CLIENTSIDE, true, "");
		if(read) makeThirdPersonViewDistanceFar = boolValue;
		// getInt clamps to 0..2, so an out-of-range 7 in the file becomes 2; a non-numeric entry
		// falls back to the default 0.
		intValue = config.getInt("thirdPersonViewDistanceFarLv", CONFIG_CAT_CLIENTSIDE, 0, 0, 2, "");
		if(read) thirdPersonViewDistanceFarLv = intValue;
		boolValue = config.getBoolean("enableJointBlockParticle", CONFIG_CAT_CLIENTSIDE, true, "");
		if(read) enableJointBlockParticle = boolValue;
		boolValue = config.getBoolean("priorReceiveJBPacket", CONFIG_CAT_CLIENTSIDE, true, "");
		if(read) priorReceiveJBPacket = boolValue;

		// Accepted range is 0 to 32767.
		intValue = config.getInt("maxAssembleCount", CONFIG_CAT_SERVERSIDE, 256, 0, 32767, "");
		if(read) maxAssembleCount = intValue;
		// 1ユニットの最大モーション
		intValue = config.getInt("maxAssembleMotionCount", CONFIG_CAT_SERVERSIDE, 128, 0, 128, "");
		if(read) maxAssembleMotionCount = intValue;
		intValue = config.getInt("maxAssembleXRange", CONFIG_CAT_SERVERSIDE, 32, 0, 64, "");
		if(read) maxAssembleXRange = intValue;
		intValue = config.getInt("maxAssembleYRange", CONFIG_CAT_SERVERSIDE, 32, 0, 64, "");
		if(read) maxAssembleYRange = intValue;
		intValue = config.getInt("maxAssembleZRange", CONFIG_CAT_SERVERSIDE, 32, 0, 64, "");
		if(read) maxAssembleZRange = intValue;
		// At least one layer is enforced; the range is 1 to 127.
		intValue = config.getInt("maxInitLayers", CONFIG_CAT_SERVERSIDE, 5, 1, 127, "");
		if(read) maxInitLayers = intValue;
		intValue = config.getInt("maxUnitHealth", CONFIG_CAT_SERVERSIDE, 1000, 50, 32767, "");
		if(read) maxUnitHealth = intValue;
		intValue = config.getInt("maxUnitEnergy", CONFIG_CAT_SERVERSIDE, 1000, 50, 32767, "");
		if(read) maxUnitEnergy = intValue;
		boolValue = config.getBoolean("fixHealthAndEnergyAtMax", CONFIG_CAT_SERVERSIDE, false, "");
		if(read) fixHealthAndEnergyAtMax = boolValue;

		boolValue = config.getBoolean("enableCarving", CONFIG_CAT_SERVERSIDE, true, "");
		if(read) enableCarving = boolValue;
		// Clamped to 2..16, so a file value of 1 reads as 2.
		intValue = config.getInt("maxCarvingDivide", CONFIG_CAT_SERVERSIDE, 4, 2, 16, "");
		if(read) maxCarvingDivide = intValue;

		intValue = config.getInt("maxImportablePartsCount", CONFIG_CAT_SERVERSIDE, 256, 0, 32767, "");
		if(read) maxImportablePartsCount = intValue;
		boolValue = config.getBoolean("enableDataImport", CONFIG_CAT_SERVERSIDE, true, "");
		if(read) enableDataImport = boolValue;

		boolValue = config.getBoolean("doPartsDestruction", CONFIG_CAT_SERVERSIDE, true, "");
		if(read) doPartsDestruction = boolValue;
		boolValue = config.getBoolean("fluctuateUnitHeight", CONFIG_CAT_SERVERSIDE, false, "");
		if(read) fluctuateUnitHeight = boolValue;
		// getFloat clamps to 0.0 through 256.0.
		floatValue = config.getFloat("fluctuateUnitHeightThreshold", CONFIG_CAT_SERVERSIDE, 1.0f, 0.0f, 256.0f, "");
		if(read) fluctuateUnitHeightThreshold = floatValue;
		// ユニットの要件を撤廃
		boolValue = config.getBoolean("disableUnitRequirement", CONFIG_CAT_SERVERSIDE, false, "");
		if(read) disableUnitRequirement = boolValue;
		// Largeユニット周り能力の修正
		intValue = config.getInt("largeUnitAbilityFixType", CONFIG_CAT_SERVERSIDE, 1, 0, 2, "");
		if(read) largeUnitAbilityFixType = intValue;

		boolValue = config.getBoolean("bypathPlayerDamageToUnit", CONFIG_CAT_SERVERSIDE, true, "");
		if(read) bypathPlayerDamageToUnit = boolValue;
		// Copies the current field whether or not read is true.
		if(!FMLCommonHandler.instance().getSide().isClient()){
			bypathPlayerDamageToUnitLocal = bypathPlayerDamageToUnit;
		}
		boolValue = config.getBoolean("allowAnyBlockForModel", CONFIG_CAT_SERVERSIDE, false, "");
		if(read) allowAnyBlockForModel = boolValue;
		// The whole array reference is replaced; an absent entry yields the empty default.
		String[] stringLst = config.getStringList("allowedModelBlocks", CONFIG_CAT_SERVERSIDE, new String[]{}, "");
		if(read){
			allowedModelBlocks = stringLst;
		}
	}
}
