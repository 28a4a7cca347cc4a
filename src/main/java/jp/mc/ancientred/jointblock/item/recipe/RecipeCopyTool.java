package jp.mc.ancientred.jointblock.item.recipe;

import java.util.ArrayList;
import java.util.List;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.item.ItemJBCopyTool;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.ShapelessRecipes;

/**
 * Crafting recipe that transfers the data of a palette or a copy mold.
 * Two copy tools of one kind (0 palette, 1 copy mold) give two that both carry the data
 * ("jb:pdata" or "jb:cdata") of the first one that has it.
 */
public class RecipeCopyTool extends ShapelessRecipes {
	private final String dataTagName;

	/**
	 * 新規生成
	 */
	public static final RecipeCopyTool create(int toolMeta){
		ArrayList<ItemStack> itemstacks = new ArrayList<ItemStack>();
		itemstacks.add(new ItemStack(JBModContainer.CopyToolItem,1,toolMeta));
		itemstacks.add(new ItemStack(JBModContainer.CopyToolItem,1,toolMeta));
		return new RecipeCopyTool(itemstacks, toolMeta);
	}

	public RecipeCopyTool(List listIn, int toolMeta) {
		super(new ItemStack(JBModContainer.CopyToolItem,1,toolMeta), listIn);
		this.dataTagName = toolMeta == ItemJBCopyTool.TYPE_PALETTE ? ItemJBCopyTool.NBT_TAGNAME_PALETTEDATA : ItemJBCopyTool.NBT_TAGNAME_CARVINGDATA;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting invCraft) {
		// The lower slot wins when both tools carry data.
		ItemStack srcItemStack = null;
		for(int i = 0; i < invCraft.func_70302_i_() && srcItemStack == null; i++){
			ItemStack stack = invCraft.func_70301_a(i);
			if(stack != null && stack.func_77942_o() && stack.func_77978_p().func_74764_b(dataTagName))
				srcItemStack = stack;
		}

		// A copy, so the grid's stack is not changed; with no data, a plain copy of the output.
		srcItemStack = (srcItemStack != null ? srcItemStack : this.func_77571_b()).func_77946_l();
		srcItemStack.field_77994_a = 2;
		return srcItemStack;
	}

}
