/*
 * Lets a player switch the layer mode of a jointed entity by command, taking one number from 0 to
 * 127. The entry method parses and range-checks the argument, then passes a byte to
 * changeTargetEntityMode. That method takes the target first from an EntitySeatPart found in
 * field_70154_o, and otherwise from an ItemJBController stack returned by func_71045_bC. If the
 * mode already matches it reports that; otherwise it calls starReInit and reports success only
 * when that returns true, with every other path ending in the fail message.
 */
package jp.mc.ancientred.jointblock.command;

import java.util.ArrayList;
import java.util.List;

import jp.mc.ancientred.jointblock.entity.EntityJointed;
import jp.mc.ancientred.jointblock.entity.EntitySeatPart;
import jp.mc.ancientred.jointblock.item.ItemJBController;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public class CommandChangeMode extends CommandBase {

    /**
     * Alias list returned by func_71514_a; built once in the constructor, and the same list
     * instance is handed out on each call.
     */
    private final List aliases;

    public CommandChangeMode()
    {
        this.aliases = new ArrayList();
        this.aliases.add("jbcm");
    }

    public String func_71517_b()
    {
        return "jbchangemode";
    }

    public List func_71514_a()
    {
        return this.aliases;
    }

    public int func_82362_a()
    {
        return 0;
    }

    public boolean func_71519_b(ICommandSender commandSender)
    {
        // Accepts every sender here; senders that are not EntityPlayerMP are turned away later in
        // changeTargetEntityMode with the fail message.
        return true;
    }

    public String func_71518_a(ICommandSender sender)
    {
        return "commands.jbmch.usage";
    }

    public void func_71515_b(ICommandSender commandSender, String[] args)
    {
        if (args.length == 1 && args[0].length() > 0)
        {
            // -1 marks a parse failure: a non-numeric argument leaves it at -1, which fails the
            // range check and ends in the usage exception.
            int value = -1;
            try {
                // Math.abs drops the sign, so "-5" is taken as 5; "-2147483648" stays negative
                // under Math.abs and is rejected by the range check.
                value = Math.abs(Integer.parseInt(args[0]));
            } catch (Exception ex) {}
            // Keeping the value within 0 to 127 makes the byte cast keep its value; 200 is
            // rejected here rather than wrapping.
            if (value >=0 && value <= 127) {
                changeTargetEntityMode(commandSender, (byte)value);
                return;
            }
        }
        throw new WrongUsageException("commands.jbmch.usage");
    }

    private void changeTargetEntityMode(ICommandSender commandSender, byte value) {

        if (commandSender instanceof EntityPlayerMP) {
            EntityJointed targetEntity = null;
            EntityPlayerMP entityPlayer = (EntityPlayerMP)commandSender;
            if (entityPlayer.field_70154_o != null && entityPlayer.field_70154_o instanceof EntitySeatPart) {
                EntitySeatPart seatPart = (EntitySeatPart)entityPlayer.field_70154_o;
                targetEntity = seatPart.entityJointed;
            }
            // The held controller is consulted only when no seat gave a target, so riding a seat
            // takes priority over the held item.
            if (targetEntity == null) {
                ItemStack currentItemStack = entityPlayer.func_71045_bC();
                if (currentItemStack != null && currentItemStack.func_77973_b() instanceof ItemJBController) {
                    targetEntity = ItemJBController.getRelatedEntityJointed(currentItemStack, entityPlayer.field_70170_p, entityPlayer);
                }
            }
            if (targetEntity != null) {
                // An equal mode returns with the already message, and starReInit is not called.
                if (targetEntity.getInitLayerMode() == value) {
                    func_152373_a(commandSender, this, "commands.jbmch.already", new Object[]{value});
                    return;
                }
                if (targetEntity.starReInit(value)) {
                    func_152373_a(commandSender, this, "commands.jbmch.success", new Object[]{value});
                    return;
                }
            }
        }
        // Reached for non-player senders, when neither seat nor controller yields an entity, or
        // when starReInit returns false.
        func_152373_a(commandSender, this, "commands.jbmch.fail", new Object[]{value});
    }
}
