// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.item;

import java.util.List;

import cpw.mods.fml.common.registry.GameData;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.world.World;

public class Item {
	protected int field_77777_bU = 64;
	private int field_77699_b;
	protected boolean field_77787_bX;
	private CreativeTabs field_77701_a;
	private String field_77774_bZ;
	protected String field_111218_cA;
	protected IIcon field_77791_bV;

	/** getIdFromItem */
	public static int func_150891_b(Item item) {
		return GameData.getItemRegistry().func_148757_b(item);
	}

	/** getItemById */
	public static Item func_150899_d(int id) {
		return (Item) GameData.getItemRegistry().func_148754_a(id);
	}

	/** getItemFromBlock: the item registered under the block's id */
	public static Item func_150898_a(Block block) {
		return func_150899_d(Block.func_149682_b(block));
	}

	/** setMaxStackSize */
	public Item func_77625_d(int size) {
		field_77777_bU = size;
		return this;
	}

	/** getItemStackLimit */
	public int func_77639_j() {
		return field_77777_bU;
	}

	/** setMaxDamage */
	public Item func_77656_e(int damage) {
		field_77699_b = damage;
		return this;
	}

	/** getMaxDamage */
	public int func_77612_l() {
		return field_77699_b;
	}

	/** isDamageable */
	public boolean func_77645_m() {
		return field_77699_b > 0 && !field_77787_bX;
	}

	/** setHasSubtypes */
	public Item func_77627_a(boolean subtypes) {
		field_77787_bX = subtypes;
		return this;
	}

	/** getHasSubtypes */
	public boolean func_77614_k() {
		return field_77787_bX;
	}

	/** getMetadata: the block metadata placed for an item damage */
	public int func_77647_b(int damage) {
		return 0;
	}

	/** setCreativeTab */
	public Item func_77637_a(CreativeTabs tab) {
		field_77701_a = tab;
		return this;
	}

	/** setUnlocalizedName */
	public Item func_77655_b(String name) {
		field_77774_bZ = name;
		return this;
	}

	/** getUnlocalizedName */
	public String func_77658_a() {
		return "item." + field_77774_bZ;
	}

	/** getUnlocalizedName(ItemStack) */
	public String func_77667_c(ItemStack stack) {
		return func_77658_a();
	}

	/** setTextureName */
	public Item func_111206_d(String name) {
		field_111218_cA = name;
		return this;
	}

	/** getItemEnchantability */
	public int func_77619_b() {
		return 0;
	}

	/** addInformation */
	public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {
	}

	/** onItemRightClick */
	public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
		return stack;
	}

	/** onItemUse */
	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	/** getSubItems */
	public void func_150895_a(Item item, CreativeTabs tab, List list) {
		list.add(new ItemStack(item, 1, 0));
	}

	/** getIconFromDamage */
	public IIcon func_77617_a(int damage) {
		return field_77791_bV;
	}

	/** getColorFromItemStack */
	public int func_82790_a(ItemStack stack, int pass) {
		return 16777215;
	}

	/** registerIcons: the icon named by setTextureName */
	public void func_94581_a(IIconRegister register) {
		// The texture name goes over as set, null when none was given, where Minecraft falls back
		// to a name built from the item's id and unlocalized name.
		field_77791_bV = register.func_94245_a(field_111218_cA);
	}

	public boolean onItemUseFirst(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
		return false;
	}

	public boolean onBlockStartBreak(ItemStack stack, int x, int y, int z, EntityPlayer player) {
		return false;
	}

	public float getDigSpeed(ItemStack stack, Block block, int meta) {
		return 1.0F;
	}

	public boolean doesSneakBypassUse(World world, int x, int y, int z, EntityPlayer player) {
		return false;
	}

	public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) {
		return false;
	}
}
