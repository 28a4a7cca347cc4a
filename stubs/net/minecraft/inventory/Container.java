// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
	public List field_75151_b = new ArrayList();

	/** addSlotToContainer */
	protected Slot func_75146_a(Slot slot) {
		slot.field_75222_d = field_75151_b.size();
		field_75151_b.add(slot);
		return slot;
	}

	/** getSlot */
	public Slot func_75139_a(int index) {
		return (Slot) field_75151_b.get(index);
	}

	/** canInteractWith */
	public abstract boolean func_75145_c(EntityPlayer player);

	/** transferStackInSlot (shift-click) */
	public ItemStack func_82846_b(EntityPlayer player, int index) {
		return null;
	}

	/** onContainerClosed */
	public void func_75134_a(EntityPlayer player) {
	}

	/**
	 * slotClick: mode 0 is a plain click (button 0 whole stack, 1 one item / half) with the stack
	 * the player holds on the cursor; mode 1 is a shift-click.
	 */
	public ItemStack func_75144_a(int index, int button, int mode, EntityPlayer player) {
		ItemStack result = null;
		// Any negative index returns null and keeps the cursor stack, while Minecraft drops that
		// stack for a click outside the window.
		if (index < 0) {
			return null;
		}
		Slot slot = func_75139_a(index);
		// Only modes 0 and 1 act here; other modes return null, unlike Minecraft's number-key,
		// middle-click, drop, drag and double-click modes.
		if (mode == 1) {
			ItemStack moved = func_82846_b(player, index);
			if (moved != null) {
				result = moved.func_77946_l();
				if (slot.func_75211_c() != null && slot.func_75211_c().func_77973_b() == moved.func_77973_b()) {
					func_75144_a(index, button, 1, player);
				}
			}
		} else if (mode == 0) {
			InventoryPlayer inv = player.field_71071_by;
			ItemStack inSlot = slot.func_75211_c();
			ItemStack held = inv.func_70445_o();
			if (inSlot != null) {
				result = inSlot.func_77946_l();
			}
			if (inSlot == null) {
				if (held != null && slot.func_75214_a(held)) {
					int n = Math.min(button == 0 ? held.field_77994_a : 1, slot.func_75219_a());
					slot.func_75215_d(held.func_77979_a(n));
					if (held.field_77994_a == 0) {
						inv.func_70437_b(null);
					}
				}
			} else if (slot.func_82869_a(player)) {
				if (held == null) {
					inv.func_70437_b(slot.func_75209_a(button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2));
					if (inSlot.field_77994_a == 0) {
						slot.func_75215_d(null);
					}
					slot.func_82870_a(player, inv.func_70445_o());
				} else if (slot.func_75214_a(held)) {
					if (inSlot.func_77969_a(held) && ItemStack.func_77970_a(inSlot, held)) {
						int n = button == 0 ? held.field_77994_a : 1;
						n = Math.min(n, Math.min(slot.func_75219_a(), held.func_77976_d()) - inSlot.field_77994_a);
						if (n > 0) {
							held.func_77979_a(n);
							inSlot.field_77994_a += n;
							if (held.field_77994_a == 0) {
								inv.func_70437_b(null);
							}
						}
					} else if (held.field_77994_a <= slot.func_75219_a()) {
						slot.func_75215_d(held);
						inv.func_70437_b(inSlot);
					}
				}
				slot.func_75218_e();
			}
		}
		return result;
	}

	/**
	 * mergeItemStack: moves the stack into slots start..end-1 (from the end when reverse), first
	 * onto equal stacks, then into empty slots, keeping each slot's stack limit.
	 */
	protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && stack.field_77994_a > 0; pass++) {
			for (int i = reverse ? end - 1 : start; stack.field_77994_a > 0 && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
				Slot slot = func_75139_a(i);
				ItemStack target = slot.func_75211_c();
				int limit = Math.min(slot.func_75219_a(), stack.func_77976_d());
				if (pass == 0 && target != null && stack.func_77985_e() && target.func_77969_a(stack) && ItemStack.func_77970_a(stack, target) && target.field_77994_a < limit) {
					int n = Math.min(stack.field_77994_a, limit - target.field_77994_a);
					target.field_77994_a += n;
					stack.field_77994_a -= n;
					slot.func_75218_e();
					moved = true;
				} else if (pass == 1 && target == null && slot.func_75214_a(stack)) {
					slot.func_75215_d(stack.func_77979_a(Math.min(stack.field_77994_a, limit)));
					moved = true;
				}
			}
		}
		return moved;
	}
}
