/*
 * Sets the global JBConfig.speedWorld value from one integer argument and reports it back. Zero or
 * unparsable input leaves the value untouched and raises the usage exception, and negative input
 * is stored as its absolute value.
 */
package jp.mc.ancientred.jointblock.command;

import java.util.ArrayList;
import java.util.List;

import jp.mc.ancientred.jointblock.config.JBConfig;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;

public class CommandSpeedWorld extends CommandBase {

    private final List aliases;

    public CommandSpeedWorld()
    {
        this.aliases = new ArrayList();
        this.aliases.add("jbspeedworld");
        this.aliases.add("jbspw");
    }

    public String func_71517_b()
    {
        return "jbspeedworld";
    }

    public List func_71514_a()
    {
        return this.aliases;
    }

    public int func_82362_a()
    {
        return 2;
    }

    public String func_71518_a(ICommandSender sender)
    {
        return "commands.jbspw.usage";
    }

    public void func_71515_b(ICommandSender commandSender, String[] args)
    {
        if (args.length == 1 && args[0].length() > 0)
        {
            // 0 also serves as the parse-failure marker, so "0" and "abc" are rejected the same
            // way.
            int value = 0;
            try {
                value = Integer.parseInt(args[0]);
            } catch (Exception ex) {}
            if (value != 0) {
                JBConfig.speedWorld = Math.abs(value);

                // The message echoes the raw argument, so "-3" is reported as -3 even though 3 was
                // stored.
                func_152373_a(commandSender, this, "commands.jbspw.success", new Object[]{args[0]});
                return;
            }
        }
        throw new WrongUsageException("commands.jbspw.usage");
    }

}
