/*
 * Shapeless recipe taking two IFF tag items, whose result carries over the tag of whichever input
 * already holds a "jb:iffhash" entry. func_77572_b scans the grid in slot order and stops at the
 * first match. When no input has the entry, it falls back to the recipe's fixed output. Either
 * way, the returned stack's count is set to 2, whatever the source count was.
 */
package jp.mc.ancientred.jointblock.item.recipe;

import java.util.ArrayList;
import java.util.List;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.item.ItemJBIFFTag;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ShapelessRecipes;

/**
 * IFFハッシュ転写用クラフトレシピ
 */
public class RecipeIFFTagCopy extends ShapelessRecipes {

	/**
	 * 新規生成
	 */
	public static final RecipeIFFTagCopy create(){
		ArrayList<ItemStack> itemstacks = new ArrayList<ItemStack>();
		itemstacks.add(new ItemStack(JBModContainer.JBIFFTagItem,1,0));
		itemstacks.add(new ItemStack(JBModContainer.JBIFFTagItem,1,0));
		return new RecipeIFFTagCopy(itemstacks);
	}

	public RecipeIFFTagCopy(List listIn) {
		super(new ItemStack(JBModContainer.JBIFFTagItem), listIn);
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting invCraft) {

		//リスト中IFFハッシュを持つアイテムを探す
		ItemStack srcItemStack = null;
		// The srcItemStack == null test ends the scan at the first matching slot, so when both
		// inputs carry a hash the lower-index slot wins.
		for(int i = 0; i < invCraft.func_70302_i_() && srcItemStack == null; i++){
			ItemStack stack = invCraft.func_70301_a(i);
			if(stack != null && stack.func_77973_b() instanceof ItemJBIFFTag && stack.func_77942_o() && stack.func_77978_p().func_74764_b("jb:iffhash"))
				srcItemStack = stack;
		}

		//IFFハッシュを持つアイテムがあった場合
		if(srcItemStack != null){
			srcItemStack = srcItemStack.func_77946_l();
		}else{
			srcItemStack = this.func_77571_b().func_77946_l();
		}

		//アイテムスタック数を2丁度に
		srcItemStack.field_77994_a = 2;

		return srcItemStack;
	}

}
