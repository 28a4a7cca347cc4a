// Stand-in for the host (Minecraft 1.7.10 / Forge): not the real class, only what the mod calls.
package net.minecraft.launchwrapper;

import cpw.mods.fml.client.IModGuiFactory;
import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLEventChannel;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.common.network.internal.FMLProxyPacket;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.dispenser.IBehaviorDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IIcon;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

/**
 * The start: a single-player game in one process (an integrated server world and a client world,
 * one player on each side) with the @Mod class named on the command line loaded as FML loads it,
 * one player action per input line. The mod is loaded once per process; each start opens a new
 * world on it, as the game does for each world opened in one session.
 */
public class Launch {
	private static Class<?> modClass;
	private static Object mod;

	public final MinecraftServer minecraftServer = new MinecraftServer();
	public final World server = new World();
	public final WorldClient client = new WorldClient();
	public final NetworkManager serverConnection = new NetworkManager();
	public final NetworkManager clientConnection = new NetworkManager();
	public final EntityPlayerMP player;
	public final EntityPlayerSP clientPlayer;
	/** What the start printed (the registrations). */
	public final String loaded;
	private final Minecraft mc = Minecraft.func_71410_x();
	/** Server entities shown on the client: their client copy, and the position last sent. */
	private final Map<Entity, Entity> tracked = new LinkedHashMap<Entity, Entity>();
	private final Map<Entity, String> sentPos = new HashMap<Entity, String>();
	private String playerPos;
	private GuiScreen shownScreen;
	private String shownHud = "";
	private final StringBuilder out = new StringBuilder();

	public static void main(String[] args) throws Exception {
		Launch game = start(args[0], new File(args.length > 1 ? args[1] : "run"));
		System.out.print(game.loaded);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			System.out.println("> " + line);
			System.out.print(game.input(line));
		}
	}

	public static Launch start(String modClassName, File gameDir) throws Exception {
		return new Launch(modClassName, gameDir);
	}

	public Launch(String modClassName, File gameDir) throws Exception {
		mc.field_71412_D = gameDir;
		if (mod == null) {
			loadMod(modClassName, new File(gameDir, "config"));
		}
		FMLCommonHandler.instance().minecraftServer = minecraftServer;
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				server.func_147465_d(x, 3, z, Blocks.field_150348_b, 0, 0);
				client.func_147465_d(x, 3, z, Blocks.field_150348_b, 0, 0);
			}
		}
		fire(new FMLServerStartingEvent(minecraftServer));
		player = new EntityPlayerMP(server, "Player");
		new NetHandlerPlayServer(serverConnection, player);
		player.func_70012_b(0.5D, 4.0D, 0.5D, 0.0F, 0.0F);
		server.func_72838_d(player);
		minecraftServer.func_71203_ab().field_72404_b.add(player);
		clientPlayer = new EntityPlayerSP(client, "Player");
		clientPlayer.func_70012_b(0.5D, 4.0D, 0.5D, 0.0F, 0.0F);
		client.func_73027_a(player.func_145782_y(), clientPlayer);
		mc.field_71441_e = client;
		mc.field_71439_g = clientPlayer;
		mc.netHandler = new NetHandlerPlayClient();
		mc.field_71462_r = null;
		FMLEventChannel.toServer.clear();
		playerPos = pos(player);
		FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientConnectedToServerEvent(mc.netHandler, clientConnection));
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
		deliver();
		List<String> blocks = new ArrayList<String>(), items = new ArrayList<String>(), entities = new ArrayList<String>(), keys = new ArrayList<String>();
		for (String name : GameData.getBlockRegistry().func_148742_b()) {
			if (!name.startsWith("minecraft:")) blocks.add(name);
		}
		for (String name : GameData.getItemRegistry().func_148742_b()) {
			if (!name.startsWith("minecraft:") && !blocks.contains(name)) items.add(name);
		}
		for (Class<? extends Entity> c : EntityRegistry.entities.values()) entities.add(EntityRegistry.names.get(c));
		for (KeyBinding k : ClientRegistry.keyBindings) keys.add(k.func_151464_g() + "=" + Keyboard.getKeyName(k.func_151463_i()));
		out.append("blocks: ").append(String.join(", ", blocks)).append("\nitems: ").append(String.join(", ", items))
				.append("\ntile entities: ").append(String.join(", ", GameRegistry.tileEntities.keySet()))
				.append("\nentities: ").append(String.join(", ", entities))
				.append("\nserver commands: ").append(String.join(", ", minecraftServer.func_71187_D().commands.keySet()))
				.append("\nclient commands: ").append(String.join(", ", ClientCommandHandler.instance.commands.keySet()))
				.append("\nrecipes: ").append(CraftingManager.func_77594_a().func_77592_b().size())
				.append("\nkey bindings: ").append(String.join(", ", keys)).append('\n');
		chat();
		loaded = take();
	}

	/** As FML: the game's own blocks and items first, then the mod's instance and its loading stages. */
	private static void loadMod(String name, File configDir) throws Exception {
		Class.forName(Blocks.class.getName());
		Class.forName("net.minecraft.init.Items");
		modClass = Class.forName(name);
		for (Field f : modClass.getDeclaredFields()) {
			if (f.isAnnotationPresent(Mod.Instance.class)) mod = f.get(null);
		}
		// a mod this process has loaded already (a test that ran its stages itself) is not loaded twice
		if (mod == null) {
			GameRegistry.activeModId = modClass.getAnnotation(Mod.class).modid();
			mod = modClass.newInstance();
			for (Field f : modClass.getDeclaredFields()) {
				if (f.isAnnotationPresent(Mod.Instance.class)) f.set(mod, mod);
			}
			configDir.mkdirs();
			fire(new FMLPreInitializationEvent(configDir));
			fire(new FMLInitializationEvent());
			fire(new FMLPostInitializationEvent());
		}
		// the texture atlas: every item takes its icons (textures are not rebuilt, an icon is a bare name)
		for (String itemName : GameData.getItemRegistry().func_148742_b()) {
			GameData.getItemRegistry().getObject(itemName).func_94581_a(new IIconRegister() {
				public IIcon func_94245_a(String icon) {
					return new IIcon() {};
				}
			});
		}
		GameRegistry.activeModId = "minecraft";
	}

	/** Calls the mod's @Mod.EventHandler methods that take this event. */
	private static void fire(Object event) throws Exception {
		for (Method m : modClass.getDeclaredMethods()) {
			if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(mod, event);
		}
	}

	/** One player action; returns what it printed. */
	public String input(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) return "";
		try {
			act(line, line.split("\\s+"));
			sync();
			deliver();
		} catch (Exception e) {
			Throwable t = e;
			while (t.getCause() != null) t = t.getCause();
			out.append("error: ").append(t).append('\n');
			e.printStackTrace();
		}
		chat();
		if (mc.field_71456_v.field_73838_g != shownHud) {
			shownHud = mc.field_71456_v.field_73838_g;
			out.append("[hud] ").append(shownHud).append('\n');
		}
		if (mc.field_71462_r != shownScreen) {
			shownScreen = mc.field_71462_r;
			out.append(shownScreen == null ? "screen closed" : "screen " + shownScreen.getClass().getSimpleName()).append('\n');
		}
		return take();
	}

	private void act(String line, String[] a) throws Exception {
		String v = line.startsWith("/") ? "/" : a[0];
		int n = a.length > 1 && a[1].matches("-?\\d+") ? Integer.parseInt(a[1]) : 1;
		GuiScreen screen = mc.field_71462_r;
		if (v.equals("/")) {
			// Forge: the client commands first; anything else goes to the server as chat
			if (ClientCommandHandler.instance.func_71556_a(clientPlayer, line) == 0) minecraftServer.func_71187_D().func_71556_a(player, line);
		} else if (v.equals("hold")) {
			Item item = item(a[1]);
			int meta = a.length > 2 ? Integer.parseInt(a[2]) : 0, count = a.length > 3 ? Integer.parseInt(a[3]) : 1;
			for (EntityPlayer p : new EntityPlayer[] {player, clientPlayer}) {
				p.field_71071_by.field_70462_a[p.field_71071_by.field_70461_c] = item == null ? null : new ItemStack(item, count, meta);
			}
			out.append("holding ").append(stack(player.func_70694_bm())).append('\n');
		} else if (v.equals("hotbar")) {
			for (EntityPlayer p : new EntityPlayer[] {player, clientPlayer}) p.field_71071_by.field_70461_c = n;
			out.append("holding ").append(stack(player.func_70694_bm())).append('\n');
		} else if (v.equals("craft")) {
			craft();
		} else if (v.equals("dispense")) {
			dispense(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
		} else if (v.equals("tp")) {
			// both copies get off, so that neither is put back on the seat after the teleport
			if (player.field_70154_o != null) {
				player.func_70078_a(null);
				clientPlayer.func_70078_a(null);
			}
			if (a.length > 4) player.field_70177_z = Float.parseFloat(a[4]);
			if (a.length > 5) player.field_70125_A = Float.parseFloat(a[5]);
			player.func_70634_a(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
			playerToClient();
			out.append(String.format("at %.2f %.2f %.2f\n", player.field_70165_t, player.field_70163_u, player.field_70161_v));
		} else if (v.equals("use") && a.length > 4) {
			int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]), z = Integer.parseInt(a[3]), side = Integer.parseInt(a[4]);
			aim(x, y, z, side);
			int r = useOn(clientPlayer, client, x, y, z, side);
			if (r != 2) useOn(player, server, x, y, z, side);
			if (r != 0) swing();
			if (r == 0) useItem();
		} else if (v.equals("use")) {
			useItem();
		} else if (v.equals("hit")) {
			swing();
			if (a.length > 4) {
				int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]), z = Integer.parseInt(a[3]), side = Integer.parseInt(a[4]);
				aim(x, y, z, side);
				hitBlock(clientPlayer, client, x, y, z);
				hitBlock(player, server, x, y, z);
			}
		} else if (v.equals("interact")) {
			Entity c = client.func_73045_a(n), s = server.func_73045_a(n);
			boolean done = c != null && c.func_130002_c(clientPlayer);
			if (s != null) s.func_130002_c(player);
			if (!done) useItem();
		} else if (v.equals("attack")) {
			swing();
			Entity c = client.func_73045_a(n), s = server.func_73045_a(n);
			if (c != null) c.func_70097_a(DamageSource.func_76365_a(clientPlayer), 1.0F);
			if (s != null) s.func_70097_a(DamageSource.func_76365_a(player), 1.0F);
		} else if (v.equals("sneak")) {
			clientPlayer.field_71158_b.field_78899_d = a[1].equals("on");
			player.func_70095_a(clientPlayer.func_70093_af());
		} else if (v.equals("jump")) {
			clientPlayer.field_71158_b.field_78901_c = a[1].equals("on");
		} else if (v.equals("key")) {
			KeyBinding.func_74510_a(ClientRegistry.keyBindings.get(n).func_151463_i(), a[2].equals("on"));
		} else if (v.equals("move")) {
			clientPlayer.field_70701_bs = clientPlayer.field_71158_b.field_78900_b = Float.parseFloat(a[1]);
			clientPlayer.field_70702_br = clientPlayer.field_71158_b.field_78902_a = Float.parseFloat(a[2]);
		} else if (v.equals("tick")) {
			for (int i = 0; i < n; i++) tick();
		} else if (v.equals("click") && screen != null) {
			if (!screen.hostClick(n, a.length > 2 ? Float.parseFloat(a[2]) : 0.5F)) out.append("no button ").append(n).append('\n');
		} else if (v.equals("slot") && screen instanceof GuiContainer) {
			// a click on a slot of the open container (C0E): on the client's container, then on the server's
			int button = a.length > 2 ? Integer.parseInt(a[2]) : 0, mode = a.length > 3 ? Integer.parseInt(a[3]) : 0;
			((GuiContainer) screen).field_147002_h.func_75144_a(n, button, mode, clientPlayer);
			if (player.field_71070_bA != null) player.field_71070_bA.func_75144_a(n, button, mode, player);
		} else if (v.equals("render")) {
			render(true);
		} else if (v.equals("type") && screen != null) {
			screen.hostType(line.substring(5).replace("\\b", "\b"));
		} else if (v.equals("close")) {
			close();
		} else if (v.equals("screen") && screen != null) {
			mc.field_71466_p.drawnStrings.clear();
			screen.func_73863_a(0, 0, 0.0F);
			out.append("screen ").append(screen.getClass().getSimpleName()).append('\n');
			for (Object o : screen.field_146292_n) {
				GuiButton b = (GuiButton) o;
				out.append("button ").append(b.field_146127_k).append(" \"").append(b.field_146126_j).append("\" ")
						.append(b.field_146124_l ? "enabled" : "disabled").append(b.field_146125_m ? "" : " hidden").append('\n');
			}
			for (String s : mc.field_71466_p.drawnStrings) out.append("text ").append(s).append('\n');
		} else if (v.equals("look")) {
			look();
		} else if (v.equals("config")) {
			IModGuiFactory factory = (IModGuiFactory) Class.forName(modClass.getAnnotation(Mod.class).guiFactory()).newInstance();
			factory.initialize(mc);
			mc.func_147108_a(factory.mainConfigGuiClass().getConstructor(GuiScreen.class).newInstance(screen));
		} else {
			out.append(screen == null && v.matches("click|slot|type|screen") ? "no screen\n" : "unknown: " + line + "\n");
		}
	}

	/** Closes the open screen and its container on both sides (C0D). */
	private void close() {
		GuiScreen screen = mc.field_71462_r;
		mc.func_147108_a(null);
		if (screen instanceof GuiContainer) ((GuiContainer) screen).field_147002_h.func_75134_a(clientPlayer);
		if (player.field_71070_bA != null) player.field_71070_bA.func_75134_a(player);
		player.field_71070_bA = null;
	}

	private static String stack(ItemStack stack) {
		return stack == null ? "nothing" : stack.field_77994_a + "x" + GameData.getItemRegistry().func_148750_c(stack.func_77973_b()) + "@" + stack.func_77960_j()
				+ (stack.func_77978_p() == null ? "" : " " + stack.func_77978_p());
	}

	/** An item (or a block's item) by its registry name, with or without the name space. */
	private static Item item(String name) {
		for (String n : GameData.getItemRegistry().func_148742_b()) {
			if (n.endsWith(":" + name.substring(name.indexOf(':') + 1))) return GameData.getItemRegistry().getObject(n);
		}
		return null;
	}

	/** Where a click meets the block: the middle of the face, relative to the block's corner. */
	private static float[] face(int side) {
		return new float[] {side == 5 ? 1 : side == 4 ? 0 : 0.5F, side == 1 ? 1 : side == 0 ? 0 : 0.5F, side == 3 ? 1 : side == 2 ? 0 : 0.5F};
	}

	/** The players look at the face's middle, as they must to click there (the yaw is kept for a point straight above or below). */
	private void aim(int x, int y, int z, int side) {
		float[] f = face(side);
		double dx = x + f[0] - clientPlayer.field_70165_t, dy = y + f[1] - clientPlayer.field_70163_u, dz = z + f[2] - clientPlayer.field_70161_v, h = Math.sqrt(dx * dx + dz * dz);
		for (EntityPlayer p : new EntityPlayer[] {player, clientPlayer}) {
			if (h > 0.01D) p.field_70177_z = p.field_70126_B = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
			p.field_70125_A = p.field_70127_C = (float) -Math.toDegrees(Math.atan2(dy, h));
		}
	}

	/**
	 * Right click on a block face, as one side runs it (PlayerControllerMP on the client,
	 * ItemInWorldManager on the server): 0 nothing happened, 1 done, 2 the item's first use took it
	 * (then the client sends nothing).
	 */
	private int useOn(EntityPlayer p, World w, int x, int y, int z, int side) {
		float[] f = face(side);
		ItemStack stack = p.func_71045_bC();
		if (stack != null && stack.func_77973_b().onItemUseFirst(stack, p, w, x, y, z, side, f[0], f[1], f[2])) {
			emptyHand(p);
			return 2;
		}
		boolean done = (!p.func_70093_af() || stack == null || stack.func_77973_b().doesSneakBypassUse(w, x, y, z, p))
				&& w.func_147439_a(x, y, z).func_149727_a(w, x, y, z, p, side, f[0], f[1], f[2]);
		if (!done && stack != null) done = stack.func_77973_b().func_77648_a(stack, p, w, x, y, z, side, f[0], f[1], f[2]);
		emptyHand(p);
		return done ? 1 : 0;
	}

	/** Right click with the held item at no block: onItemRightClick on the client, then on the server. */
	private void useItem() {
		for (EntityPlayer p : new EntityPlayer[] {clientPlayer, player}) {
			ItemStack stack = p.func_71045_bC();
			if (stack != null) {
				p.field_71071_by.field_70462_a[p.field_71071_by.field_70461_c] = stack.func_77973_b().func_77659_a(stack, p.field_70170_p, p);
				emptyHand(p);
			}
		}
	}

	/**
	 * One craft from the nine hotbar slots as a 3x3 grid (slots 0-2 the top row), through the
	 * game's recipes, on the server: one of each ingredient is taken and the result goes to the
	 * first free inventory slot.
	 */
	private void craft() {
		ItemStack[] inv = player.field_71071_by.field_70462_a;
		InventoryCrafting grid = new InventoryCrafting(null, 3, 3);
		for (int i = 0; i < 9; i++) grid.func_70299_a(i, inv[i]);
		ItemStack result = CraftingManager.func_77594_a().func_82787_a(grid, server);
		if (result == null) {
			out.append("no recipe\n");
			return;
		}
		for (int i = 0; i < 9; i++) {
			if (inv[i] != null && --inv[i].field_77994_a <= 0) inv[i] = null;
		}
		int free = 0;
		while (inv[free] != null) free++;
		inv[free] = result;
		out.append("crafted ").append(stack(result)).append('\n');
	}

	/** A powered dispenser at x y z facing side fires one item of the held stack through the behaviour registered for its item (on the server). */
	private void dispense(final int x, final int y, final int z, final int side) {
		ItemStack held = player.func_70694_bm();
		if (held != null) {
			IBlockSource source = new IBlockSource() {
				public double func_82615_a() { return x + 0.5D; }
				public double func_82617_b() { return y + 0.5D; }
				public double func_82616_c() { return z + 0.5D; }
				public int func_82620_h() { return side; }
				public World func_82618_k() { return server; }
			};
			held = ((IBehaviorDispenseItem) BlockDispenser.field_149943_a.func_82594_a(held.func_77973_b())).func_82482_a(source, held);
			player.field_71071_by.field_70462_a[player.field_71071_by.field_70461_c] = held;
			emptyHand(player);
		}
		out.append("holding ").append(stack(player.func_70694_bm())).append('\n');
	}

	private static void emptyHand(EntityPlayer p) {
		if (p.func_71045_bC() != null && p.func_71045_bC().field_77994_a <= 0) p.field_71071_by.field_70462_a[p.field_71071_by.field_70461_c] = null;
	}

	/** A left click swings the held item on the client and on the server. */
	private void swing() {
		for (EntityPlayer p : new EntityPlayer[] {clientPlayer, player}) {
			ItemStack stack = p.func_70694_bm();
			if (stack != null) stack.func_77973_b().onEntitySwing(p, stack);
		}
	}

	/** Left click held until the block breaks, unless the held item takes the break (onBlockStartBreak). */
	private static void hitBlock(EntityPlayer p, World w, int x, int y, int z) {
		ItemStack stack = p.func_71045_bC();
		if (!w.func_147437_c(x, y, z) && (stack == null || !stack.func_77973_b().onBlockStartBreak(stack, x, y, z, p))) w.func_147468_f(x, y, z);
		emptyHand(p);
	}

	/** One game tick: the server's, what goes between the sides, then the client's. */
	public void tick() throws Exception {
		// what the client sent in its last tick reaches the server before the server's tick
		deliver();
		server.func_72939_s();
		sync();
		deliver();
		FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
		client.func_72939_s();
		client.blocksToUpdate.clear();
		FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		render(false);
		// the client player's movement (C03), or its riding input (C0C), and its sneaking
		player.func_70095_a(clientPlayer.func_70093_af());
		player.field_70177_z = clientPlayer.field_70177_z;
		player.field_70125_A = clientPlayer.field_70125_A;
		if (player.field_70154_o != null) {
			player.field_70702_br = clientPlayer.field_70702_br;
			player.field_70701_bs = clientPlayer.field_70701_bs;
		} else {
			player.field_70702_br = player.field_70701_bs = 0.0F;
			player.func_70080_a(clientPlayer.field_70165_t, clientPlayer.field_70121_D.field_72338_b, clientPlayer.field_70161_v, clientPlayer.field_70177_z, clientPlayer.field_70125_A);
		}
		playerPos = pos(player);
	}

	/** What the server tells the client after its tick: blocks, tile entities, entities, the player's inventory and container. */
	private void sync() throws Exception {
		List<int[]> marked = new ArrayList<int[]>(server.blocksToUpdate);
		server.blocksToUpdate.clear();
		for (int[] p : marked) {
			client.func_147465_d(p[0], p[1], p[2], server.func_147439_a(p[0], p[1], p[2]), server.func_72805_g(p[0], p[1], p[2]), 3);
			TileEntity te = server.func_147438_o(p[0], p[1], p[2]), clientTe = client.func_147438_o(p[0], p[1], p[2]);
			Packet packet = te == null ? null : te.func_145844_m();
			if (packet instanceof S35PacketUpdateTileEntity && clientTe != null) clientTe.onDataPacket(clientConnection, (S35PacketUpdateTileEntity) packet);
		}
		for (Object o : server.field_72996_f) {
			Entity e = (Entity) o;
			if (EntityRegistry.names.containsKey(e.getClass()) && !tracked.containsKey(e)) spawn(e);
		}
		for (Iterator<Map.Entry<Entity, Entity>> it = tracked.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<Entity, Entity> t = it.next();
			Entity e = t.getKey(), c = t.getValue();
			if (e.field_70128_L || !server.field_72996_f.contains(e)) {
				c.func_70106_y();
				client.field_72996_f.remove(c);
				it.remove();
				out.append("removed ").append(e.func_145782_y()).append('\n');
				continue;
			}
			if (!pos(e).equals(sentPos.put(e, pos(e)))) c.func_70056_a(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A, 3);
			e.func_70096_w().hostSendChanges(c.func_70096_w());
			ride(e, c);
		}
		ride(player, clientPlayer);
		playerToClient();
		ItemStack[][] from = {player.field_71071_by.field_70462_a, player.field_71071_by.field_70460_b}, to = {clientPlayer.field_71071_by.field_70462_a, clientPlayer.field_71071_by.field_70460_b};
		for (int k = 0; k < 2; k++) {
			for (int i = 0; i < from[k].length; i++) {
				if (!ItemStack.func_77989_b(from[k][i], to[k][i])) to[k][i] = from[k][i] == null ? null : from[k][i].func_77946_l();
			}
		}
		if (player.field_71070_bA != null && !player.field_71070_bA.func_75145_c(player)) close();
		if (player.field_71070_bA != null && mc.field_71462_r instanceof GuiContainer) {
			Container s = player.field_71070_bA, c = ((GuiContainer) mc.field_71462_r).field_147002_h;
			for (int i = 0; i < Math.min(s.field_75151_b.size(), c.field_75151_b.size()); i++) {
				ItemStack stack = s.func_75139_a(i).func_75211_c();
				if (!ItemStack.func_77989_b(stack, c.func_75139_a(i).func_75211_c())) c.func_75139_a(i).func_75215_d(stack == null ? null : stack.func_77946_l());
			}
		}
	}

	/** FML's spawn of a mod entity on the client: same class and id, its spawn data through a ByteBuf. */
	private void spawn(Entity e) throws Exception {
		Entity c = e.getClass().getConstructor(World.class).newInstance(client);
		c.func_145769_d(e.func_145782_y());
		c.func_70012_b(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A);
		e.func_70096_w().hostSendChanges(c.func_70096_w());
		if (e instanceof IEntityAdditionalSpawnData) {
			ByteBuf data = Unpooled.buffer();
			((IEntityAdditionalSpawnData) e).writeSpawnData(data);
			((IEntityAdditionalSpawnData) c).readSpawnData(data);
		}
		client.func_73027_a(e.func_145782_y(), c);
		tracked.put(e, c);
		sentPos.put(e, pos(e));
		out.append("spawned ").append(e.func_145782_y()).append(' ').append(e.getClass().getSimpleName()).append('\n');
	}

	/** The client copy rides what the server's entity rides (S1B). */
	private void ride(Entity e, Entity c) {
		int id = e.field_70154_o == null ? -1 : e.field_70154_o.func_145782_y();
		if (id != (c.field_70154_o == null ? -1 : c.field_70154_o.func_145782_y())) c.func_70078_a(id < 0 ? null : client.func_73045_a(id));
	}

	/** The server moved its player (teleport, dismount, push): the client's player goes there (S08). */
	private void playerToClient() {
		if (player.field_70154_o == null && !pos(player).equals(playerPos)) {
			clientPlayer.func_70080_a(player.field_70165_t, player.field_70163_u + clientPlayer.field_70129_M, player.field_70161_v, player.field_70177_z, player.field_70125_A);
		}
		playerPos = pos(player);
	}

	private static String pos(Entity e) {
		return e.field_70165_t + " " + e.field_70163_u + " " + e.field_70161_v + " " + e.field_70177_z + " " + e.field_70125_A;
	}

	/** The packets in flight: to the client through its connection's pipeline, to the server to its handler. */
	private void deliver() {
		for (Object p; (p = serverConnection.channel().readOutbound()) != null; ) clientConnection.channel().writeInbound(p);
		for (Object p; (p = clientConnection.channel().readInbound()) != null; ) {
			if (p instanceof FMLProxyPacket) FMLEventChannel.deliverToClient((FMLProxyPacket) p, mc.netHandler);
		}
		for (FMLProxyPacket p; (p = FMLEventChannel.toServer.poll()) != null; ) FMLEventChannel.deliverToServer(p, player.field_71135_a);
	}

	/** The blocks within 8 of the player (not the floor) with their tile entity data, the entities of both sides, the held item. */
	private void look() {
		int px = MathHelper.func_76128_c(player.field_70165_t), py = MathHelper.func_76128_c(player.field_70163_u), pz = MathHelper.func_76128_c(player.field_70161_v);
		for (int x = px - 8; x <= px + 8; x++) {
			for (int y = Math.max(0, py - 8); y <= py + 8; y++) {
				for (int z = pz - 8; z <= pz + 8; z++) {
					Block b = server.func_147439_a(x, y, z);
					if (server.func_147437_c(x, y, z) || (b == Blocks.field_150348_b && y == 3)) continue;
					TileEntity te = server.func_147438_o(x, y, z);
					NBTTagCompound tag = new NBTTagCompound();
					if (te != null) te.func_145841_b(tag);
					out.append("block ").append(x).append(' ').append(y).append(' ').append(z).append(' ').append(GameData.getBlockRegistry().func_148750_c(b))
							.append(' ').append(server.func_72805_g(x, y, z)).append(te == null ? "" : " " + tag).append('\n');
				}
			}
		}
		for (World w : new World[] {server, client}) {
			for (Object o : w.field_72996_f) {
				Entity e = (Entity) o;
				out.append(w == client ? "client entity " : "entity ").append(e.func_145782_y()).append(' ').append(e.getClass().getSimpleName())
						.append(String.format(" %.2f %.2f %.2f", e.field_70165_t, e.field_70163_u, e.field_70161_v))
						.append(e.field_70154_o == null ? "" : " riding " + e.field_70154_o.func_145782_y())
						.append(e instanceof EntityLivingBase ? " health " + ((EntityLivingBase) e).func_110143_aJ() : "").append('\n');
			}
		}
		out.append("held ").append(stack(player.func_70694_bm())).append('\n');
	}

	/**
	 * One client frame as the game draws it, the player's eyes as the camera: the block renderers of
	 * the blocks near the player (chunk build), the entities and tile entities in the opaque and the
	 * translucent pass, the outline of the block looked at, the held item (first person) and the
	 * hotbar's block items.
	 */
	private void render(boolean print) {
		int printed = out.length();
		RenderBlocks rb = new RenderBlocks();
		double cx = clientPlayer.field_70165_t, cy = clientPlayer.field_70163_u, cz = clientPlayer.field_70161_v;
		int px = MathHelper.func_76128_c(cx), py = MathHelper.func_76128_c(cy), pz = MathHelper.func_76128_c(cz);
		for (int x = px - 8; x <= px + 8; x++) {
			for (int y = Math.max(0, py - 8); y <= py + 8; y++) {
				for (int z = pz - 8; z <= pz + 8; z++) {
					Block b = client.func_147439_a(x, y, z);
					ISimpleBlockRenderingHandler h = RenderingRegistry.blockRenderers.get(b.func_149645_b());
					if (h == null) continue;
					h.renderWorldBlock(client, x, y, z, b, b.func_149645_b(), rb);
					out.append("render block ").append(x).append(' ').append(y).append(' ').append(z).append(' ').append(h.getClass().getSimpleName()).append('\n');
				}
			}
		}
		for (int pass = 0; pass < 2; pass++) {
			MinecraftForgeClient.renderPass = pass;
			for (Object o : client.field_72996_f) {
				Entity e = (Entity) o;
				Render r = RenderManager.field_78727_a.func_78715_a(e.getClass());
				if (e == clientPlayer || r == null || !e.shouldRenderInPass(pass)) continue;
				r.func_76986_a(e, e.field_70165_t - cx, e.field_70163_u - cy, e.field_70161_v - cz, e.field_70177_z, 1.0F);
				out.append("render pass ").append(pass).append(" entity ").append(e.func_145782_y()).append(' ').append(r.getClass().getSimpleName()).append('\n');
			}
			for (Object o : new ArrayList<Object>(client.field_147482_g)) {
				TileEntity te = (TileEntity) o;
				if (!TileEntityRendererDispatcher.field_147556_a.func_147545_a(te) || !te.shouldRenderInPass(pass)) continue;
				TileEntityRendererDispatcher.field_147556_a.func_147549_a(te, te.field_145851_c - cx, te.field_145848_d - cy, te.field_145849_e - cz, 1.0F);
				out.append("render pass ").append(pass).append(" tile entity ").append(te.field_145851_c).append(' ').append(te.field_145848_d).append(' ').append(te.field_145849_e)
						.append(' ').append(TileEntityRendererDispatcher.field_147556_a.func_147547_b(te).getClass().getSimpleName()).append('\n');
			}
		}
		MinecraftForgeClient.renderPass = 0;
		// the outline of the block the player looks at: Forge's event first, which may draw its own and cancel the game's
		MovingObjectPosition target = lookedAt();
		if (target != null) {
			boolean cancelled = MinecraftForge.EVENT_BUS.post(new DrawBlockHighlightEvent(clientPlayer, target, 1.0F));
			out.append("render highlight ").append(target.field_72311_b).append(' ').append(target.field_72312_c).append(' ').append(target.field_72309_d)
					.append(' ').append(target.field_72310_e).append(cancelled ? " cancelled\n" : "\n");
		}
		ItemStack held = clientPlayer.func_70694_bm();
		IItemRenderer ir = held == null ? null : MinecraftForgeClient.itemRenderers.get(held.func_77973_b());
		if (ir != null && ir.handleRenderType(held, IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON)) {
			ir.renderItem(IItemRenderer.ItemRenderType.EQUIPPED_FIRST_PERSON, held, rb, clientPlayer);
			out.append("render held ").append(ir.getClass().getSimpleName()).append('\n');
		}
		// the HUD: the strings drawn by the handlers of the overlay event fired after the boss health bar
		mc.field_71466_p.drawnStrings.clear();
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.BOSSHEALTH));
		for (String s : mc.field_71466_p.drawnStrings) out.append("render hud ").append(s).append('\n');
		for (int i = 0; i < 9; i++) {
			ItemStack stack = clientPlayer.field_71071_by.field_70462_a[i];
			if (stack == null || !(stack.func_77973_b() instanceof ItemBlock)) continue;
			Block b = ((ItemBlock) stack.func_77973_b()).field_150939_a;
			ISimpleBlockRenderingHandler h = RenderingRegistry.blockRenderers.get(b.func_149645_b());
			if (h == null || !h.shouldRender3DInInventory(b.func_149645_b())) continue;
			h.renderInventoryBlock(b, stack.func_77960_j(), b.func_149645_b(), rb);
			out.append("render hotbar ").append(i).append(' ').append(h.getClass().getSimpleName()).append('\n');
		}
		if (!print) out.setLength(printed);
	}

	/** The block the client player looks at within reach (4.5), with the face and point hit, or null. */
	private MovingObjectPosition lookedAt() {
		Vec3 eye = clientPlayer.func_70666_h(1.0F), look = clientPlayer.func_70676_i(1.0F);
		Vec3 end = eye.func_72441_c(look.field_72450_a * 4.5D, look.field_72448_b * 4.5D, look.field_72449_c * 4.5D);
		for (double d = 0.0D; d <= 4.5D; d += 0.05D) {
			int x = MathHelper.func_76128_c(eye.field_72450_a + look.field_72450_a * d), y = MathHelper.func_76128_c(eye.field_72448_b + look.field_72448_b * d),
					z = MathHelper.func_76128_c(eye.field_72449_c + look.field_72449_c * d);
			MovingObjectPosition hit = client.func_147437_c(x, y, z) ? null : client.func_147439_a(x, y, z).func_149731_a(client, x, y, z, eye, end);
			if (hit != null) return hit;
		}
		return null;
	}

	/** The chat both players received, translated. */
	private void chat() {
		for (EntityPlayer p : new EntityPlayer[] {clientPlayer, player}) {
			for (IChatComponent c : p.receivedChat) out.append("[chat] ").append(c.func_150260_c()).append('\n');
			p.receivedChat.clear();
		}
	}

	private String take() {
		String s = out.toString();
		out.setLength(0);
		return s;
	}
}
