// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
	public int field_77994_a;
	public NBTTagCompound field_77990_d;
	private int field_77991_e;
	private Item field_151002_e;

	public ItemStack(Block block) {
		this(block, 1);
	}

	public ItemStack(Block block, int size) {
		this(block, size, 0);
	}

	public ItemStack(Block block, int size, int damage) {
		this(Item.func_150898_a(block), size, damage);
	}

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int size) {
		this(item, size, 0);
	}

	public ItemStack(Item item, int size, int damage) {
		this.field_151002_e = item;
		this.field_77994_a = size;
		this.field_77991_e = damage < 0 ? 0 : damage;
	}

	private ItemStack() {
	}

	/** loadItemStackFromNBT: null when the stored item is unknown */
	public static ItemStack func_77949_a(NBTTagCompound tag) {
		ItemStack stack = new ItemStack();
		stack.func_77963_c(tag);
		return stack.field_151002_e != null ? stack : null;
	}

	/** readFromNBT */
	public void func_77963_c(NBTTagCompound tag) {
		field_151002_e = Item.func_150899_d(tag.func_74765_d("id"));
		field_77994_a = tag.func_74771_c("Count");
		field_77991_e = Math.max(0, tag.func_74765_d("Damage"));
		field_77990_d = tag.func_74764_b("tag") ? tag.func_74775_l("tag") : null;
	}

	/** writeToNBT */
	public NBTTagCompound func_77955_b(NBTTagCompound tag) {
		tag.func_74777_a("id", (short)Item.func_150891_b(field_151002_e));
		tag.func_74774_a("Count", (byte)field_77994_a);
		tag.func_74777_a("Damage", (short)field_77991_e);
		if (field_77990_d != null) {
			tag.func_74782_a("tag", field_77990_d);
		}
		return tag;
	}

	/** getItem */
	public Item func_77973_b() {
		return field_151002_e;
	}

	/** getItemDamage */
	public int func_77960_j() {
		return field_77991_e;
	}

	/** getMaxStackSize */
	public int func_77976_d() {
		return field_151002_e.func_77639_j();
	}

	/** isStackable */
	public boolean func_77985_e() {
		return func_77976_d() > 1 && !(field_151002_e.func_77645_m() && field_77991_e > 0);
	}

	/** damageItem: the stack loses one item when the damage passes the maximum */
	public void func_77972_a(int amount, EntityLivingBase entity) {
		// The entity is ignored in this stub: Minecraft lets Unbreaking skip damage, leaves a
		// creative player's item undamaged and shows the break effect.
		if (!field_151002_e.func_77645_m()) {
			return;
		}
		field_77991_e += amount;
		if (field_77991_e > field_151002_e.func_77612_l()) {
			--field_77994_a;
			if (field_77994_a < 0) {
				field_77994_a = 0;
			}
			field_77991_e = 0;
		}
	}

	/** splitStack */
	public ItemStack func_77979_a(int amount) {
		ItemStack split = func_77946_l();
		split.field_77994_a = amount;
		field_77994_a -= amount;
		return split;
	}

	/** copy */
	public ItemStack func_77946_l() {
		ItemStack copy = new ItemStack(field_151002_e, field_77994_a, field_77991_e);
		if (field_77990_d != null) {
			copy.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
		}
		return copy;
	}

	/** hasTagCompound */
	public boolean func_77942_o() {
		return field_77990_d != null;
	}

	/** getTagCompound */
	public NBTTagCompound func_77978_p() {
		return field_77990_d;
	}

	/** setTagCompound */
	public void func_77982_d(NBTTagCompound tag) {
		field_77990_d = tag;
	}

	/** getUnlocalizedName */
	public String func_77977_a() {
		return field_151002_e.func_77667_c(this);
	}

	/** isItemEqual: same item and damage */
	public boolean func_77969_a(ItemStack other) {
		return other != null && field_151002_e == other.field_151002_e && field_77991_e == other.field_77991_e;
	}

	/** areItemStackTagsEqual */
	public static boolean func_77970_a(ItemStack a, ItemStack b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.field_77990_d == null ? b.field_77990_d == null : a.field_77990_d.equals(b.field_77990_d);
	}

	/** areItemStacksEqual: item, size, damage and tag */
	public static boolean func_77989_b(ItemStack a, ItemStack b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
	}

	public String toString() {
		return field_77994_a + "x" + (field_151002_e == null ? "null" : func_77977_a()) + "@" + field_77991_e;
	}
}
