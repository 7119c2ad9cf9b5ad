package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Finishing Task", priority = 35)
public class FinishingTask extends Task
{
    private static final String NPC_ACTION = decrypt("", "");
    private static final String OBJECT_ACTION = decryptDes("", "");

    private final SquireHomesPlugin plugin;

    @Inject
    public FinishingTask(SquireHomesPlugin plugin)
    {
        this.plugin = plugin;
    }

    //base64-decodes the text and decrypts it with a key hashed from the given key
    private static String decrypt(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    //same as decrypt, but with DES and the hash cut to 8 bytes
    private static String decryptDes(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run()
    {
        if (!plugin.isAllComplete() || Bank.isOpen())
        {
            return false;
        }

        ContractInfo target = plugin.getCurrentHome();
        if (target == null)
        {
            return false;
        }

        if (target.getArea().contains2D(Players.getLocal().getWorldLocation()))
        {
            //continue through the open dialog
            if (Dialog.isOpen())
            {
                Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE);
                return true;
            }

            NPC npc = NPCs.getNearest(target.getNpcId());
            if (npc != null)
            {
                if (Reachable.isInteractable(npc))
                {
                    npc.interact(NPC_ACTION);
                }
                else
                {
                    if (Movement.shouldWalk())
                    {
                        Movement.walkTo(npc);
                    }
                }
                return true;
            }

            //no npc in sight; on plane 1, use the target's object instead
            if (Players.getLocal().getPlane() == 1)
            {
                TileObject object = TileObjects.getNearest(target.getObjectId());
                if (object == null)
                {
                    return false;
                }

                if (!Reachable.isInteractable(object))
                {
                    Movement.walkTo(object);
                    return true;
                }

                object.interact(OBJECT_ACTION);
                sleep(3);
                return true;
            }

            return false;
        }

        return false;
    }
}
