// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;

/** The one client; the host sets its player, world and connection. */
public class Minecraft {
	private static final Minecraft instance = new Minecraft();

	public EntityPlayerSP field_71439_g;
	public WorldClient field_71441_e;
	/** Host: the client side of the connection. */
	public NetHandlerPlayClient netHandler;
	public GameSettings field_71474_y = new GameSettings();
	public FontRenderer field_71466_p = new FontRenderer();
	public EntityRenderer field_71460_t = new EntityRenderer();
	public GuiIngame field_71456_v = new GuiIngame();
	public GuiScreen field_71462_r;
	/** The game directory (the host may set another). */
	public File field_71412_D = new File("run");
	public int field_71443_c = 854;
	public int field_71440_d = 480;
	private final TextureManager textureManager = new TextureManager();

	public static Minecraft func_71410_x() {
		return instance;
	}

	/** Closes the open screen, then opens the new one (if any) at half the display size (GUI scale 2). */
	public void func_147108_a(GuiScreen screen) {
		if (field_71462_r != null) field_71462_r.func_146281_b();
		field_71462_r = screen;
		if (screen != null) screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
	}

	public NetHandlerPlayClient func_147114_u() {
		return netHandler;
	}

	public TextureManager func_110434_K() {
		return textureManager;
	}

	public void func_152348_aa() {}
}
