package jp.mc.ancientred.jointblock.assemble;

/**
 * ジョイントブロックの組み立てや決定時の特殊な設定を解釈するためのUtilクラスです。<br>
 *
 */
public class AssembleFlagsUtil{

  /**
   * <h2>ジョイントユニットのアセンブル後の動作パーツの配置の設定フラグです。</h2>
   * バイナリ文字列で記述すると、0b00000001となります。<br>
   */
  public static final int FLG_AUTO_DEPLOY_UNITPARTS = 0b00000001;//bit001

  /**
   * <h2>アセンブル後のユニットを移動させないためのフラグです。</h2>
   * バイナリ文字列で記述すると、0b00000010となります。<br>
   */
  public static final int FLG_UNIT_NO_MOVE = 0b00000010;//bit002

  /**
   * <h2>ユニット配置後すぐに乗り込むためのフラグです。</h2>
   * バイナリ文字列で記述すると、0b00000100となります。<br>
   */
  public static final int FLG_UNIT_BOARDIMMIDIATE = 0b00000100;//bit003

  /**
   * @return true if FLG_AUTO_DEPLOY_UNITPARTS is enabled.
   */
  public static final boolean autoDeployUnitParts(byte assembleFlags){
    // assembleFlags is a byte, so only eight flag bits fit; the three flags defined here use bits
    // 0 to 2.
    return (assembleFlags & FLG_AUTO_DEPLOY_UNITPARTS) != 0;
  }

  /**
   * @return true if FLG_UNIT_NO_MOVE is enabled.
   */
  public static final boolean noMove(byte assembleFlags){
    return (assembleFlags & FLG_UNIT_NO_MOVE) != 0;
  }

  /**
   * @return true if FLG_UNIT_BOARDIMMIDIATE is enabled.
   */
  public static final boolean boardImmidiate(byte assembleFlags){
    return (assembleFlags & FLG_UNIT_BOARDIMMIDIATE) != 0;
  }

}
