package jp.mc.ancientred.jointblock.motion.common;

/**
 * A CommonSwingRotationHandler with its bind number and name, for the human and beast binders.
 * The swing starts at 100 %.
 */
public class NamedSwingRotationHandler extends CommonSwingRotationHandler
{
	private final int bindNum;
	private final String name;

	public NamedSwingRotationHandler(int type, int subType, int bindNum, String name){
		super(type, subType);
		this.bindNum = bindNum;
		this.name = name;
	}

	@Override
	public int getBindNum(){
		return bindNum;
	}

	@Override
	public String getMotionHandlerName(){
		return name;
	}

	@Override
	public void setParamsInitialValue(int jointType, int[] params){
		params[SWING_COEFF_PARAM_NUM] = 100;
	}
}
