package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Emptying sack", priority = 100)
public class EmptySackTask extends Task
{
    private static final String SACK_ACTION = decryptBlowfish("", "");

    private final SquireHomesPlugin plugin;
    private final SquireHomesConfig config;
    private final PlankSack tracker;

    @Inject
    public EmptySackTask(SquireHomesPlugin plugin, SquireHomesConfig config, PlankSack tracker)
    {
        this.plugin = plugin;
        this.config = config;
        this.tracker = tracker;
    }

    //base64-decodes the text and decrypts it with Blowfish, keyed by a hash of the given key
    private static String decryptBlowfish(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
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
        if (!config.sack())
        {
            return false;
        }

        if (!tracker.hasCounts())
        {
            return false;
        }

        Player player = Players.getLocal();
        if (player == null || player.isAnimating() || player.isMoving())
        {
            return false;
        }

        ContractTier contractType = config.contract();

        //return if we have fewer than 10 free slots, or if we have no planks in the sack
        if (Inventory.getFreeSlots() < 10 || tracker.countOf(contractType) <= 0)
        {
            return false;
        }

        Item plankSack = tracker.getFromInventory();
        if (plankSack == null)
        {
            return false;
        }

        int planksToEmpty = Math.min(tracker.countOf(contractType), Inventory.getFreeSlots());
        plankSack.interact(SACK_ACTION);
        sleep(3);

        tracker.subtract(contractType.ordinal(), planksToEmpty);
        return true;
    }
}
