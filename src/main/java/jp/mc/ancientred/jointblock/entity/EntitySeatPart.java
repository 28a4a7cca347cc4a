/*
 * Rideable seat entity owned by a jointed body, which it forwards damage and owner checks to. On
 * the client, updatePlayerOperationState packs the rider's jump, sneak, eight extra keys and
 * movement direction into one int via writeFlags and sends it to the server. There
 * receivedPlayerOP unpacks it with readFlags into the same public press fields. A press counts as
 * double when a fresh press comes while a per-key countdown, armed by the previous press, is still
 * above zero. For dimension travel, seat 0 moves the whole body and re-seats every rider in the
 * new body's matching seat.
 */
package jp.mc.ancientred.jointblock.entity;

import java.util.List;

import jp.mc.ancientred.jointblock.JBModContainer;
import jp.mc.ancientred.jointblock.input.JBKeyHanlder;
import jp.mc.ancientred.jointblock.packet.JBPacketSender;
import jp.mc.ancientred.starminer.api.IMountTeleportHandler;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IEntityMultiPart;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.Teleporter;

public class EntitySeatPart extends Entity implements IMountTeleportHandler {

	/**
	 * Number of extra keys whose press state is sent to the server.
	 */
	public static final int KEY_DETECT_CNT = 8;

	/**
	 * Number of seat indices that handleSpaceTeleport queries on the body for riders.
	 */
	private static final int MAX_SEAT = 4;

	/**
	 * Countdown armed on a first press. It is decremented in the same call, so it starts at 8. A
	 * new press counts as double only if it begins within the next eight calls.
	 */
	private static final int DBL_DETECT_TICK = KEY_DETECT_CNT + 1;

	/**
	 * Bits 4 to 7 and 16 to 19 carry extra keys 0 to 7. Together with flagBitsDblKey (12 to 15, 20
	 * to 23) and the OP_FLAGBIT constants (0 to 3, 8 to 11), every flag gets its own bit in bits 0
	 * to 23.
	 */
	public static int[] flagBits = new int[] { 1 << 4, 1 << 5, 1 << 6, 1 << 7, 1 << 16, 1 << 17, 1 << 18, 1 << 19 };
	public static int[] flagBitsDblKey = new int[] { 1 << 12, 1 << 13, 1 << 14, 1 << 15, 1 << 20, 1 << 21, 1 << 22, 1 << 23 };

	/**
	 * Owning body; the constructor casts the multipart owner to it, so any other owner type fails
	 * the cast.
	 */
	public final EntityJointed entityJointed;
	/**
	 * Mounting through func_130002_c is refused while this is false.
	 */
	public boolean seatEnabled;

	public final int seatNum;

	public boolean isPositionUpdated;
	public boolean isOperationSeat;

	public double updatedJointPositionX;
	public double updatedJointPositionY;
	public double updatedJointPositionZ;

	/**
	 * Rider seen on the last tick, compared each tick to detect a new rider.
	 */
	public Entity prevRiddenByEntity = null;

	/**
	 * Per-key trio reused for every key: held now, double press this call, and the countdown left
	 * for a double press.
	 */
	public boolean isRiddenbyPressingJumpKey;
	public boolean isRiddenbyDoublePressedJumpKey;
	public byte isRiddenbyDoublePressedJumpKeyTick;

	public boolean isRiddenbyPressingSneakKey;
	public boolean isRiddenbyDoublePressedSneakKey;
	public byte isRiddenbyDoublePressedSneakKeyTick;

	public boolean[] isRiddenbyPressingExKeyList = new boolean[KEY_DETECT_CNT];
	public boolean[] isRiddenbyDoublePressedExKeyList = new boolean[KEY_DETECT_CNT];
	public byte[] isRiddenbyDoublePressedExKeyTick = new byte[KEY_DETECT_CNT];

	public boolean isRiddenbyPressingFwdKey;
	public boolean isRiddenbyPressingBwdKey;
	public boolean isRiddenbyPressingLftKey;
	public boolean isRiddenbyPressingRgtKey;

	public boolean isRiddenbyDoublePressedFwdKey;
	public boolean isRiddenbyDoublePressedBwdKey;
	public boolean isRiddenbyDoublePressedLftKey;
	public boolean isRiddenbyDoublePressedRgtKey;

	public byte isRiddenbyDoublePressedFwdKeyTick;
	public byte isRiddenbyDoublePressedBwdKeyTick;
	public byte isRiddenbyDoublePressedLftKeyTick;
	public byte isRiddenbyDoublePressedRgtKeyTick;

	private static final int USE_ITEM_ACT_NUMS = 2;
	private static final int USE_ITEM_COLOR_TYPE_NUMS = 4;
	public boolean[] isRiddenbyUsedItemList = new boolean[USE_ITEM_ACT_NUMS * USE_ITEM_COLOR_TYPE_NUMS];
	/**
	 * While false, func_70043_V keeps forcing the rider out of sneaking. A double sneak received
	 * by receivedPlayerOP sets it true.
	 */
	public boolean canDetach;

	/**
	 * flag bit for the operation from player : Player press jump.
	 */
	private static final int OP_FLAGBIT_JUMP = 1 << 2;

	/**
	 * flag bit for the operation from player : Player press sneak.
	 */
	private static final int OP_FLAGBIT_SNEAK = 1 << 3;

	/**
	 * flag bit for the operation from player : Player press jump consecutively.
	 */
	private static final int OP_FLAGBIT_JUMP_DBL = 1 << 10;

	/**
	 * flag bit for the operation from player : Player press sneak consecutively.
	 */
	private static final int OP_FLAGBIT_SNEAK_DBL = 1 << 11;

	/**
	 * flag bit for the operation from player : Player press heading key once.
	 */
	private static final int OP_FLAGBIT_WAY_KEY_SNG = 1 << 0;

	/**
	 * flag bit for the operation from player : Player press heading key consecutively.
	 */
	private static final int OP_FLAGBIT_WAY_KEY_DBL = 1 << 1;

	/**
	 * filter bits selecting OP_FLAGBIT_WAY_KEY_FWD(0) or BWD, LFT, RGT. Extract only 0x300 (9 and 8 position, 0 start). <br>
	 * (0)0000 0011 0000 0000
	 */
	private static final int OP_FLAGBIT_WAY_KEY_MASK = 0x300;
	/**
	 * flag bit for the operation from player : Player press FORWARD Key. This value is used directly. <br>
	 * (0)0000 0000 0000 0000
	 */
	private static final int OP_FLAGBIT_WAY_KEY_FWD = 0x000;
	/**
	 * flag bit for the operation from player : Player press BACKWARD Key. This value is used directly.<br>
	 * (0)0000 0001 0000 0000
	 */
	private static final int OP_FLAGBIT_WAY_KEY_BWD = 0x100;
	/**
	 * flag bit for the operation from player : Player press LEFT Key. This value is used directly.<br>
	 * (0)0000 0010 0000 0000
	 */
	private static final int OP_FLAGBIT_WAY_KEY_LFT = 0x200;
	/**
	 * flag bit for the operation from player : Player press RIGHT Key. This value is used directly.<br>
	 * (0)0000 0011 0000 0000
	 */
	private static final int OP_FLAGBIT_WAY_KEY_RGT = 0x300;

	/**
	 * The width and height arguments are not used; the seat is always sized 1 by 1.
	 */
	public EntitySeatPart(IEntityMultiPart entityMultiPart, int seatNum, float width, float height) {
		super(entityMultiPart.func_82194_d());
		this.func_70105_a(1.0F, 1.0F);
		entityJointed = (EntityJointed) entityMultiPart;
		this.seatNum = seatNum;
	}

	@Override
	public void func_70071_h_() {
		// A rider change is noticed only on the tick it happens, so the proxy is told once per
		// player attachment.
		if (this.prevRiddenByEntity != this.field_70153_n) {
			prevRiddenByEntity = this.field_70153_n;
			if (field_70153_n != null && field_70153_n instanceof EntityPlayer) {
				JBModContainer.proxy.onPlayerAttachedToSeat((EntityPlayer) this.field_70153_n);
			}
		}
		// The seat dies with its body and drops its rider reference.
		if (entityJointed.field_70128_L == true) {
			field_70128_L = true;
			this.field_70153_n = null;
		}
	}

	/**
	 * The seat registers no watched data and keeps no saved state of its own.
	 */
	@Override
	protected void func_70088_a() {
		// 何もしない。
	}

	@Override
	protected void func_70037_a(NBTTagCompound nbttagcompound) {
		// 何もしない。
	}

	@Override
	protected void func_70014_b(NBTTagCompound nbttagcompound) {
		// 何もしない。
	}

	/**
	 * Collidable so players can hit and right-click it, but it cannot be pushed.
	 */
	@Override
	public boolean func_70067_L() {
		return true;
	}

	@Override
	public boolean func_70104_M() {
		return false;
	}

	@Override
	public boolean func_70097_a(DamageSource damegeSource, float damage) {
		if (entityJointed == null) {
			return false;
		}
		return entityJointed.func_70097_a(damegeSource, damage);
	}

	@Override
	public boolean func_70028_i(Entity entity) {
		return this == entity || entityJointed == entity;
	}

	// neccesary for riding
	@Override
	public void func_70043_V() {
		if (field_70153_n != null) {
			// Places the rider on the seat, raised by the rider's own offset.
			field_70153_n.func_70107_b(field_70165_t, field_70163_u + field_70153_n.func_70033_W(), field_70161_v);
			// Keep the rider from sneaking off until detaching has been allowed.
			if (this.canDetach == false) {
				field_70153_n.func_70095_a(false);
			}
		}
	}

	@Override
	public boolean func_130002_c(EntityPlayer player) {
		// Mounting needs an enabled seat and a live body that has finished initialising.
		if (seatEnabled && entityJointed != null && !entityJointed.field_70128_L && entityJointed.hasInitEnd) {
			// 解体ツールを持っていたら、Seatに乗らないで終了。
			ItemStack itemStack = player.func_70694_bm();
			if (itemStack != null && itemStack.func_77973_b() == JBModContainer.DisassembleBallItem) {
				return false;
			}
			// ほかのプレイヤーが乗っている場合。
			if (field_70153_n != null && field_70153_n instanceof EntityPlayer && field_70153_n != player) {
				// Returning true here uses up the click without mounting, so an occupied seat
				// cannot be taken.
				return true;
			}
			// 非クライアントの場合、乗せる。
			if (!field_70170_p.field_72995_K) {
				// Only the server mounts; the client still returns true so the click counts as
				// handled there too.
				player.func_70078_a(this);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void func_145769_d(int entityId) {
		super.func_145769_d(entityId);
	}

	/**
	 * Returns false once the body is gone or dead, so a dead body cannot be disassembled through
	 * its seat.
	 */
	public boolean isDisassembleCallFromOwner(EntityLivingBase caller) {
		if (entityJointed != null && !entityJointed.field_70128_L) {
			return entityJointed.isDisassembleCallFromOwner(caller);
		} else {
			return false;
		}
	}

	/**
	 * Runs the flag encoding only when the rider is the local client player. For any other rider,
	 * or none, only the jump and sneak held flags are cleared.
	 */
	public void updatePlayerOperationState() {
		if (field_70153_n instanceof EntityPlayerSP) {
			EntityPlayerSP entityPlayerSP = (EntityPlayerSP) field_70153_n;
			JBPacketSender.sendRidingPlayerInputToServer(writeFlags(entityPlayerSP));
		} else {
			isRiddenbyPressingJumpKey = false;
			isRiddenbyPressingSneakKey = false;
		}
	}

	public void receivedPlayerOP(int flags) {
		// The unpacked fields fully replace the previous state; no countdown runs on this side.
		readFlags(flags);
		if (isRiddenbyDoublePressedSneakKey) {
			canDetach = true;
		}
	}

	/**
	 * Called once per update. Each key's countdown ticks down here, so the double-press window is
	 * measured in calls to this method. A double flag is true only on the call where the second
	 * press begins. If the key stays held, the next call clears it.
	 */
	private int writeFlags(EntityPlayerSP entityPlayerSP) {
		int flags = 0x00000000;
		// Jump key
		if (entityPlayerSP.field_71158_b.field_78901_c) {
			isRiddenbyDoublePressedJumpKey = false;
			if (!isRiddenbyPressingJumpKey) {
				if (isRiddenbyDoublePressedJumpKeyTick > 0) {
					isRiddenbyDoublePressedJumpKey = true;
					isRiddenbyDoublePressedJumpKeyTick = 0;
				} else {
					isRiddenbyDoublePressedJumpKeyTick = DBL_DETECT_TICK;
				}
			}
			isRiddenbyPressingJumpKey = true;
		} else {
			isRiddenbyPressingJumpKey = false;
			isRiddenbyDoublePressedJumpKey = false;
		}
		// Clamping at zero keeps the byte from going negative while no press is pending.
		--isRiddenbyDoublePressedJumpKeyTick;
		if (isRiddenbyDoublePressedJumpKeyTick < 0) {
			isRiddenbyDoublePressedJumpKeyTick = 0;
		}
		flags |= isRiddenbyPressingJumpKey ? OP_FLAGBIT_JUMP : 0x0;
		flags |= isRiddenbyDoublePressedJumpKey ? OP_FLAGBIT_JUMP_DBL : 0x0;

		// Sneak key
		if (entityPlayerSP.field_71158_b.field_78899_d) {
			isRiddenbyDoublePressedSneakKey = false;
			if (!isRiddenbyPressingSneakKey) {
				if (isRiddenbyDoublePressedSneakKeyTick > 0) {
					isRiddenbyDoublePressedSneakKey = true;
					isRiddenbyDoublePressedSneakKeyTick = 0;
				} else {
					isRiddenbyDoublePressedSneakKeyTick = DBL_DETECT_TICK;
				}
			}
			isRiddenbyPressingSneakKey = true;
		} else {
			isRiddenbyPressingSneakKey = false;
			isRiddenbyDoublePressedSneakKey = false;
		}
		--isRiddenbyDoublePressedSneakKeyTick;
		if (isRiddenbyDoublePressedSneakKeyTick < 0) {
			isRiddenbyDoublePressedSneakKeyTick = 0;
		}
		flags |= isRiddenbyPressingSneakKey ? OP_FLAGBIT_SNEAK : 0x0;
		flags |= isRiddenbyDoublePressedSneakKey ? OP_FLAGBIT_SNEAK_DBL : 0x0;

		// The same detection as jump and sneak, run on each of the eight extra keys with its own
		// bits.
		for (int i = 0; i < KEY_DETECT_CNT; ++i) {
			boolean isPressingKey = JBKeyHanlder.instance.keys[i].func_151470_d();
			if (isPressingKey) {
				isRiddenbyDoublePressedExKeyList[i] = false;
				if (!isRiddenbyPressingExKeyList[i]) {
					if (isRiddenbyDoublePressedExKeyTick[i] > 0) {
						isRiddenbyDoublePressedExKeyList[i] = true;
						isRiddenbyDoublePressedExKeyTick[i] = 0;
					} else {
						isRiddenbyDoublePressedExKeyTick[i] = DBL_DETECT_TICK;
					}
				}
				isRiddenbyPressingExKeyList[i] = true;
			} else {
				isRiddenbyPressingExKeyList[i] = false;
				isRiddenbyDoublePressedExKeyList[i] = false;
			}
			--isRiddenbyDoublePressedExKeyTick[i];
			if (isRiddenbyDoublePressedExKeyTick[i] < 0) {
				isRiddenbyDoublePressedExKeyTick[i] = 0;
			}

			flags |= this.isRiddenbyPressingExKeyList[i] ? flagBits[i] : 0x0;
			flags |= this.isRiddenbyDoublePressedExKeyList[i] ? flagBitsDblKey[i] : 0x0;
		}

		// Heading Key.
		flags |= getDoublePressedHeadingKeyFlag(entityPlayerSP);

		return flags;
	}
	/**
	 * Updates all four direction trios, then returns one direction only. Double presses win over
	 * single ones, in the order forward, backward, left, right.
	 */
	private int getDoublePressedHeadingKeyFlag(EntityPlayerSP entityPlayerSP) {
		// FORWARD
		if (entityPlayerSP.field_71158_b.field_78900_b > 0) {
			this.isRiddenbyDoublePressedFwdKey = false;
			if (!isRiddenbyPressingFwdKey) {
				if (isRiddenbyDoublePressedFwdKeyTick > 0) {
					this.isRiddenbyDoublePressedFwdKey = true;
					isRiddenbyDoublePressedFwdKeyTick = 0;
				} else {
					this.isRiddenbyDoublePressedFwdKeyTick = DBL_DETECT_TICK;
				}
			}
			isRiddenbyPressingFwdKey = true;
		} else {
			this.isRiddenbyPressingFwdKey = false;
			this.isRiddenbyDoublePressedFwdKey = false;
		}
		--isRiddenbyDoublePressedFwdKeyTick;
		if (isRiddenbyDoublePressedFwdKeyTick < 0) {
			isRiddenbyDoublePressedFwdKeyTick = 0;
		}
		// BACKWARD
		if (entityPlayerSP.field_71158_b.field_78900_b < 0) {
			this.isRiddenbyDoublePressedBwdKey = false;
			if (!this.isRiddenbyPressingBwdKey) {
				if (isRiddenbyDoublePressedBwdKeyTick > 0) {
					this.isRiddenbyDoublePressedBwdKey = true;
					isRiddenbyDoublePressedBwdKeyTick = 0;
				} else {
					this.isRiddenbyDoublePressedBwdKeyTick = DBL_DETECT_TICK;
				}
			}
			this.isRiddenbyPressingBwdKey = true;
		} else {
			this.isRiddenbyPressingBwdKey = false;
			this.isRiddenbyDoublePressedBwdKey = false;
		}
		--isRiddenbyDoublePressedBwdKeyTick;
		if (isRiddenbyDoublePressedBwdKeyTick < 0) {
			isRiddenbyDoublePressedBwdKeyTick = 0;
		}
		// LEFT
		if (entityPlayerSP.field_71158_b.field_78902_a > 0) {
			this.isRiddenbyDoublePressedLftKey = false;
			if (!this.isRiddenbyPressingLftKey) {
				if (isRiddenbyDoublePressedLftKeyTick > 0) {
					this.isRiddenbyDoublePressedLftKey = true;
					isRiddenbyDoublePressedLftKeyTick = 0;
				} else {
					this.isRiddenbyDoublePressedLftKeyTick = DBL_DETECT_TICK;
				}
			}
			this.isRiddenbyPressingLftKey = true;
		} else {
			this.isRiddenbyPressingLftKey = false;
			this.isRiddenbyDoublePressedLftKey = false;
		}
		--isRiddenbyDoublePressedLftKeyTick;
		if (isRiddenbyDoublePressedLftKeyTick < 0) {
			isRiddenbyDoublePressedLftKeyTick = 0;
		}
		// RIGHT
		if (entityPlayerSP.field_71158_b.field_78902_a < 0) {
			this.isRiddenbyDoublePressedRgtKey = false;
			if (!this.isRiddenbyPressingRgtKey) {
				if (isRiddenbyDoublePressedRgtKeyTick > 0) {
					this.isRiddenbyDoublePressedRgtKey = true;
					isRiddenbyDoublePressedRgtKeyTick = 0;
				} else {
					this.isRiddenbyDoublePressedRgtKeyTick = DBL_DETECT_TICK;
				}
			}
			this.isRiddenbyPressingRgtKey = true;
		} else {
			this.isRiddenbyPressingRgtKey = false;
			this.isRiddenbyDoublePressedRgtKey = false;
		}
		--isRiddenbyDoublePressedRgtKeyTick;
		if (isRiddenbyDoublePressedRgtKeyTick < 0) {
			isRiddenbyDoublePressedRgtKeyTick = 0;
		}
		// 計算
		int flgs = 0x00;
		if (isRiddenbyDoublePressedFwdKey) {
			flgs = OP_FLAGBIT_WAY_KEY_FWD | OP_FLAGBIT_WAY_KEY_DBL;
			return flgs;
		}
		if (isRiddenbyDoublePressedBwdKey) {
			flgs = OP_FLAGBIT_WAY_KEY_BWD | OP_FLAGBIT_WAY_KEY_DBL;
			return flgs;
		}
		if (isRiddenbyDoublePressedLftKey) {
			flgs = OP_FLAGBIT_WAY_KEY_LFT | OP_FLAGBIT_WAY_KEY_DBL;
			return flgs;
		}
		if (isRiddenbyDoublePressedRgtKey) {
			flgs = OP_FLAGBIT_WAY_KEY_RGT | OP_FLAGBIT_WAY_KEY_DBL;
			return flgs;
		}
		if (isRiddenbyPressingFwdKey) {
			flgs = OP_FLAGBIT_WAY_KEY_FWD | OP_FLAGBIT_WAY_KEY_SNG;
			return flgs;
		}
		if (isRiddenbyPressingBwdKey) {
			flgs = OP_FLAGBIT_WAY_KEY_BWD | OP_FLAGBIT_WAY_KEY_SNG;
			return flgs;
		}
		if (isRiddenbyPressingLftKey) {
			flgs = OP_FLAGBIT_WAY_KEY_LFT | OP_FLAGBIT_WAY_KEY_SNG;
			return flgs;
		}
		if (isRiddenbyPressingRgtKey) {
			flgs = OP_FLAGBIT_WAY_KEY_RGT | OP_FLAGBIT_WAY_KEY_SNG;
			return flgs;
		}
		return 0;// ボタンがどれも押されていない場合。
	}

	/**
	 * Sets every field from the bits, so nothing from an earlier packet remains.
	 */
	private void readFlags(int flags) {
		this.isRiddenbyPressingJumpKey = (flags & OP_FLAGBIT_JUMP) == 0x0 ? false : true;
		this.isRiddenbyDoublePressedJumpKey = (flags & OP_FLAGBIT_JUMP_DBL) == 0x0 ? false : true;
		this.isRiddenbyPressingSneakKey = (flags & OP_FLAGBIT_SNEAK) == 0x0 ? false : true;
		this.isRiddenbyDoublePressedSneakKey = (flags & OP_FLAGBIT_SNEAK_DBL) == 0x0 ? false : true;
		for (int i = 0; i < KEY_DETECT_CNT; ++i) {
			this.isRiddenbyPressingExKeyList[i] = (flags & flagBits[i]) == 0x0 ? false : true;
			this.isRiddenbyDoublePressedExKeyList[i] = (flags & flagBitsDblKey[i]) == 0x0 ? false : true;
		}
		isRiddenbyPressingFwdKey = false;
		isRiddenbyPressingBwdKey = false;
		isRiddenbyPressingLftKey = false;
		isRiddenbyPressingRgtKey = false;
		isRiddenbyDoublePressedFwdKey = false;
		isRiddenbyDoublePressedBwdKey = false;
		isRiddenbyDoublePressedLftKey = false;
		isRiddenbyDoublePressedRgtKey = false;
		// The two direction bits select forward (0x000), backward, left or right.
		int subflg = flags & OP_FLAGBIT_WAY_KEY_MASK;
		// Double
		if ((flags & OP_FLAGBIT_WAY_KEY_DBL) != 0x0) {
			if (subflg == OP_FLAGBIT_WAY_KEY_FWD) {
				isRiddenbyPressingFwdKey = true;
				isRiddenbyDoublePressedFwdKey = true;
			} else if (subflg == OP_FLAGBIT_WAY_KEY_BWD) {
				isRiddenbyPressingBwdKey = true;
				isRiddenbyDoublePressedBwdKey = true;
			} else if (subflg == OP_FLAGBIT_WAY_KEY_LFT) {
				isRiddenbyPressingLftKey = true;
				isRiddenbyDoublePressedLftKey = true;
			} else if (subflg == OP_FLAGBIT_WAY_KEY_RGT) {
				isRiddenbyPressingRgtKey = true;
				isRiddenbyDoublePressedRgtKey = true;
			}
		// Single
		} else if ((flags & OP_FLAGBIT_WAY_KEY_SNG) != 0x0) {
			if (subflg == OP_FLAGBIT_WAY_KEY_FWD) {
				isRiddenbyPressingFwdKey = true;
			} else if (subflg == OP_FLAGBIT_WAY_KEY_BWD) {
				isRiddenbyPressingBwdKey = true;
			} else if (subflg == OP_FLAGBIT_WAY_KEY_LFT) {
				isRiddenbyPressingLftKey = true;
			} else if (subflg == OP_FLAGBIT_WAY_KEY_RGT) {
				isRiddenbyPressingRgtKey = true;
			}
		}
	}

	@Override
	public boolean handleSpaceTeleport(IEntityTransfer entityTransfer, Teleporter teleporter, int dstDimentionId, double posX, double posY, double posZ, List list) {
		// Only the first seat moves the jointed body and its riders.
		if (seatNum != 0) {
			// Other seats report success without acting, so only seat 0 moves the body and its
			// riders.
			return true;
		}

		EntityJointed jointedParent = entityJointed;
		// The body takes the target position before it travels, keeping its yaw and pitch.
		jointedParent.func_70012_b(posX, posY, posZ, jointedParent.field_70177_z, jointedParent.field_70125_A);
		EntityPlayer[] players = new EntityPlayer[MAX_SEAT];
		// Remember the riders and detach them from their seats before the body is moved.
		for (int i = 0; i < players.length; i++) {
			players[i] = jointedParent.getRidingPlayer(i);
			if (players[i] != null) {
				if (players[i].field_70154_o != null) {
					players[i].field_70154_o.field_70153_n = null;
				}
				players[i].field_70154_o = null;
			}
		}
		// Travel can return another entity. If it is not a jointed body, the riders stay detached
		// and false is returned.
		Entity newEntity = entityTransfer.travelEntityToDimension(jointedParent, dstDimentionId, teleporter);
		if (!(newEntity instanceof EntityJointed)) {
			return false;
		}
		jointedParent = (EntityJointed) newEntity;
		for (int i = 0; i < players.length; i++) {
			// Only riders whose seat index exists in the new body are moved and re-seated.
			if (players[i] != null && jointedParent.entitySeatPartArray[i] != null) {
				EntityPlayer player = players[i];
				// Both current and previous Y are set to the target, so the player starts at that
				// height.
				player.field_70163_u = posY;
				player.field_70137_T = posY;
				entityTransfer.travelPlayerToDimension(players[i], dstDimentionId, teleporter);
				// Each moved player is added to the list together with the seat it was put back
				// on.
				list.add(players[i]);
				list.add(jointedParent.entitySeatPartArray[i]);
				players[i].func_70078_a(jointedParent.entitySeatPartArray[i]);
			}
		}
		return true;
	}

}
