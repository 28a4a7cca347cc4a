// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.NetworkRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase implements ICommandSender {
	/** inventory */
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	/** openContainer: the container of the open screen, or null */
	public Container field_71070_bA;
	/** capabilities */
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	/** The chat this player received, oldest first, for the host to print. */
	public final List<IChatComponent> receivedChat = new ArrayList<IChatComponent>();
	private final String name;

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
		this.field_70129_M = 1.62F;
		this.func_70105_a(0.6F, 1.8F);
	}

	protected void func_70037_a(NBTTagCompound tag) {
	}

	protected void func_70014_b(NBTTagCompound tag) {
	}

	public String func_70005_c_() {
		return this.name;
	}

	public void func_145747_a(IChatComponent message) {
		this.receivedChat.add(message);
	}

	/** addChatComponentMessage */
	public void func_146105_b(IChatComponent message) {
		this.func_145747_a(message);
	}

	/** The single player is allowed every command. */
	public boolean func_70003_b(int level, String command) {
		return true;
	}

	/**
	 * Forge: on the server opens the mod's container and then, as the game's network does, the
	 * same GUI on the client; on the client opens the mod's screen.
	 */
	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
		if (world.field_72995_K) {
			Minecraft.func_71410_x().func_147108_a((GuiScreen) NetworkRegistry.INSTANCE.getLocalGuiContainer(mod, this, modGuiId, world, x, y, z));
		} else {
			Object container = NetworkRegistry.INSTANCE.getRemoteGuiContainer(mod, this, modGuiId, world, x, y, z);
			if (container != null) {
				this.field_71070_bA = (Container) container;
				Minecraft mc = Minecraft.func_71410_x();
				mc.field_71439_g.openGui(mod, modGuiId, mc.field_71441_e, x, y, z);
			}
		}
	}

	/** getCurrentEquippedItem */
	public ItemStack func_71045_bC() {
		return this.field_71071_by.func_70448_g();
	}

	public ItemStack func_70694_bm() {
		return this.field_71071_by.func_70448_g();
	}

	public ItemStack[] func_70035_c() {
		return this.field_71071_by.field_70460_b;
	}

	public ItemStack func_71124_b(int slot) {
		return slot == 0 ? this.field_71071_by.func_70448_g() : this.field_71071_by.field_70460_b[slot - 1];
	}

	public void func_70062_b(int slot, ItemStack stack) {
		if (slot == 0) {
			this.field_71071_by.field_70462_a[this.field_71071_by.field_70461_c] = stack;
		} else {
			this.field_71071_by.field_70460_b[slot - 1] = stack;
		}
	}

	public double func_70033_W() {
		return this.field_70129_M - 0.5F;
	}

	/** updateRidden: on the server a sneaking rider gets off */
	public void func_70098_U() {
		if (!this.field_70170_p.field_72995_K && this.func_70093_af()) {
			this.func_70078_a(null);
			this.func_70095_a(false);
		} else {
			super.func_70098_U();
		}
	}
}
