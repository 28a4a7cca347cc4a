package jp.mc.ancientred.jointblock.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;

/**
 * Client command: reads an exported data file from the game directory into the held item.
 * The import itself runs from the CommandEvent (JBImportExportDataUtil.importJBData); this
 * command only answers a wrong argument with its usage.
 */
public class CommandImportCarving extends CommandBase {

    private final List aliases;

    public CommandImportCarving()
    {
        this.aliases = new ArrayList();
        this.aliases.add("jbid");
    }

    public String func_71517_b()
    {
        return "jbimportdata";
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
        return true;
    }

    public String func_71518_a(ICommandSender sender)
    {
        return "commands.jbid.usage";
    }

    public void func_71515_b(ICommandSender commandSender, String[] args)
    {
        // Exactly one non-empty argument: the file name.
        if (args.length != 1 || args[0].length() == 0)
        {
            throw new WrongUsageException("commands.jbid.usage");
        }
    }
}
