/*
 * Defines a wrench item with two variants, told apart by the value func_77960_j returns on a
 * stack: 0 is the face wrench and 1 is the side wrench. That value picks the name suffix from
 * SUB_NAMES and the icon from itemIconPrivate, and any value outside 0..1 falls back to 0. The two
 * static checks compare the raw value exactly, with no fallback, so a stack with value 5 matches
 * neither check.
 */
package jp.mc.ancientred.jointblock.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

public class ItemTurnWrench extends Item {
	public static final int TYPE_FACEWRENCH = 0;
	public static final int TYPE_SIDEWRENCH = 1;

	/**
	 * Index order must match TYPE_FACEWRENCH and TYPE_SIDEWRENCH, and this array's length bounds
	 * the creative listing and both clamps.
	 */
	private String[] SUB_NAMES = new String[] {"face","side"};

	/**
	 * Item独自のItemStack画像用
	 */
	private IIcon[] itemIconPrivate = new IIcon[2];

	public ItemTurnWrench(){
		super();
		func_77625_d(1);
		func_77656_e(0) ;
		func_77627_a(true);
	}

	@Override
    public String func_77667_c(ItemStack itemStack)
    {
		int damage = itemStack.func_77960_j();
		// Out-of-range values fall back to face, so a value of 5 gives the base name plus ".face".
		if(damage < 0 || damage >= SUB_NAMES.length){ damage = 0; }
		return super.func_77658_a() + "." + SUB_NAMES[damage];
    }

    // エンチャント不可
    public int func_77619_b()
    {
        return 0;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List list)
    {
		for (int i = 0; i < SUB_NAMES.length; ++i)
			{
				list.add(new ItemStack(item, 1, i));
			}
    }

    @SideOnly(Side.CLIENT)
    @Override
    public IIcon func_77617_a(int meta)
    {
    	if(meta < 0 || meta >= SUB_NAMES.length){ meta = 0; }
        return itemIconPrivate[meta];
    }

	@Override
    @SideOnly(Side.CLIENT)
	public void func_94581_a(IIconRegister iconRegister) {
		// Slots stay null until this runs, so func_77617_a returns null if it is called before
		// icons are registered.
		itemIconPrivate[TYPE_FACEWRENCH] = iconRegister.func_94245_a("jointblock:turnwrench_f");
		itemIconPrivate[TYPE_SIDEWRENCH] = iconRegister.func_94245_a("jointblock:turnwrench_s");
	}

	public static boolean isFaceRotateWrench(ItemStack itemStack){
		return itemStack != null && itemStack.func_77973_b() instanceof ItemTurnWrench && itemStack.func_77960_j() == ItemTurnWrench.TYPE_FACEWRENCH;
	}

	public static boolean isSideRotateWrench(ItemStack itemStack){
		return itemStack != null && itemStack.func_77973_b() instanceof ItemTurnWrench && itemStack.func_77960_j() == ItemTurnWrench.TYPE_SIDEWRENCH;
	}
}
