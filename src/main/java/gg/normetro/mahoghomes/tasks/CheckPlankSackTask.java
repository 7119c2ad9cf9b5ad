package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;

@TaskDescriptor(name = "Checking plank sack", blocking = true, priority = Integer.MAX_VALUE)
public class CheckPlankSackTask extends Task
{
    private static final String SACK_ACTION = decodeXor("", "");

    private final PlankSack tracker;
    private final SquireHomesConfig config;

    @Inject
    public CheckPlankSackTask(PlankSack tracker, SquireHomesConfig config)
    {
        this.tracker = tracker;
        this.config = config;
    }

    //base64-decodes the text, then xors it with the repeated key
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    @Override
    public boolean run()
    {
        if (!config.sack())
        {
            return false;
        }

        if (tracker.hasCounts())
        {
            return false;
        }

        //check if we have a plank sack
        Item plankSack = tracker.getFromInventory();
        if (plankSack == null)
        {
            return false;
        }

        plankSack.interact(SACK_ACTION);

        return true;
    }
}
