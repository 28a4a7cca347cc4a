/*
 * Supplies the configuration screen that FML opens for this mod. mainConfigGuiClass hands back
 * JBConfigGuiScreen, whose entries are JBConfigElement instances wired through AccessWrapper
 * callbacks that read and assign JBConfig's static client fields directly. Only four client-side
 * settings are exposed. When the screen closes, it calls JBConfig.saveConfig so those edited
 * fields are written into the file.
 */
package jp.mc.ancientred.jointblock.config;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.config.ConfigGuiType;
import cpw.mods.fml.client.config.GuiConfig;
import cpw.mods.fml.client.config.IConfigElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

// JBConfigGuiScreenを生成するファクトリー
public class JBConfigGuiFactory implements IModGuiFactory {

	@Override
	public void initialize(Minecraft minecraftInstance) {
    }

	@Override
    public Class<? extends GuiScreen> mainConfigGuiClass() {
        return JBConfigGuiScreen.class;
    }

	@Override
    public Set<IModGuiFactory.RuntimeOptionCategoryElement> runtimeGuiCategories() {
        // No runtime option categories are offered, so there is nothing for getHandlerFor to
        // handle either.
        return null;
    }

	@Override
    public IModGuiFactory.RuntimeOptionGuiHandler getHandlerFor(IModGuiFactory.RuntimeOptionCategoryElement element) {
        return null;
    }

    // これがメインのGui GuiConfig
    public static class JBConfigGuiScreen extends GuiConfig {
    	// 未使用
        JBConfigElement<Boolean> entryChangeAutoToTPV;

        /**
         * The two false flags are GuiConfig's world-restart and game-restart requirements; the
         * title comes from the translation key.
         */
        public JBConfigGuiScreen(GuiScreen parent) {
            super(parent,
                    getConfigElements(),
                    "modJ_JointBlock",
                    false,
                    false,
                    I18n.func_135052_a("jointblock.config.title")
                    );
        }

        @SuppressWarnings("rawtypes")
		private static List<IConfigElement> getConfigElements() {

    		List<IConfigElement> list = new ArrayList<IConfigElement>();

        	// アクセスラッパー - getterとsetterを定義した無名クラスのインスタンス
            // new JBConfigElement(名前, 初期値, 型, 翻訳キー, [選択肢,] アクセスラッパー)
            list.add(new JBConfigElement(
            		"ChangeAutoToTPV",
            		true,
            		ConfigGuiType.BOOLEAN,
            		"jointblock.config.changeAutoToTPV",
            		new JBConfigElement.AccessWrapper() {
						@Override
						public Boolean getValue() {
							return JBConfig.changeAutomaticallyToThirdPView;
						}
						@Override
						public void setValue(Object value) {
							JBConfig.changeAutomaticallyToThirdPView = (Boolean) value;
						}
            		}
            ));
            list.add(new JBConfigElement(
            		"MakeTPVFar",
            		true,
            		ConfigGuiType.BOOLEAN,
            		"jointblock.config.makeTPVFar",
            		new JBConfigElement.AccessWrapper() {
						@Override
						public Boolean getValue() {
							return JBConfig.makeThirdPersonViewDistanceFar;
						}
						@Override
						public void setValue(Object value) {
							JBConfig.makeThirdPersonViewDistanceFar = (Boolean) value;
						}
            		}
            ));
            // 選択肢つき文字列の要素
            list.add(new JBConfigElement(
            		"MakeTPVFarLevel",
            		"x2",
            		ConfigGuiType.STRING,
            		"jointblock.config.makeTPVFarLevel",
            		JBConfig.TPV_FAR_STR_ARY,
            		new JBConfigElement.AccessWrapper() {
						@Override
						public String getValue() {
							int i = JBConfig.thirdPersonViewDistanceFarLv;
							// An out-of-range stored level is shown as the first choice, e.g. 5
							// displays as "x2" without changing the field.
							if(i < 0 || i > 2) i = 0;
							return JBConfig.TPV_FAR_STR_ARY[i];
						}
						@Override
						public void setValue(Object value) {
							// Finds the index whose label equals the chosen value, e.g. "x4" sets
							// level 2; a value matching no label leaves the level unchanged.
							for(int i=0; i<JBConfig.TPV_FAR_STR_ARY.length; i++) {
								if(JBConfig.TPV_FAR_STR_ARY[i].equals(value)) {
									JBConfig.thirdPersonViewDistanceFarLv = i;
								}
							}
						}
            		}
            ));
            list.add(new JBConfigElement(
            		"ShowJBParticle",
            		true,
            		ConfigGuiType.BOOLEAN,
            		"jointblock.config.showJBParticle",
            		new JBConfigElement.AccessWrapper() {
						@Override
						public Boolean getValue() {
							return JBConfig.enableJointBlockParticle;
						}
						@Override
						public void setValue(Object value) {
							JBConfig.enableJointBlockParticle = (Boolean) value;
						}
            		}
            ));
            return list;
        }

        @Override
        public void func_146281_b() {
        	// The parent close handling runs first, then saveConfig pushes the four client fields
        	// into the file and reloads every setting from it.
        	super.func_146281_b();
        	//保存
        	JBConfig.saveConfig();
        }
    }
}
