package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Banking", priority = 25, blocking = true)
public class BankingTask extends Task
{
    static
    {
        initIntConstants();
        initStringTable();
    }

    private final SquireHomesPlugin plugin;

    private static final int[] bankItemIds = {
        9780, 9781
    };

    private static final int[] fallbackItemIds = {
        13280, 13342
    };

    private final PlankSack tracker;

    private final SquireHomesConfig config;

    @Inject
    public BankingTask(SquireHomesPlugin plugin, SquireHomesConfig config, PlankSack tracker)
    {
        this.plugin = plugin;
        this.config = config;
        this.tracker = tracker;
    }

    @Override
    public boolean run()
    {
        Player local = Players.getLocal();
        if (local == null)
        {
            return false;
        }

        ContractInfo contractDetails = plugin.getCurrentHome();
        if (contractDetails != null && contractDetails.getArea().contains2D(local.getWorldLocation()))
        {
            return false;
        }

        boolean shouldDeposit = (Inventory.isFull() && (!config.sack() || tracker.isFull(config.contract())));

        if (shouldDeposit && Bank.isOpen())
        {
            Bank.close();
            return false;
        }

        if (Dialog.isEnterInputOpen())
        {
            Dialog.enterAmount(0);
            return true;
        }

        if (shouldDeposit || Dialog.isOpen() || local.getAnimation() == AssignmentTask.ANIMATION_ID)
        {
            return false;
        }

        if (plugin.hasEnoughPlanks() && !Bank.isOpen())
        {
            return false;
        }

        if (!Movement.shouldWalk())
        {
            return true;
        }

        if (!Bank.isOpen())
        {
            Object object = TileObjects.getNearest(x ->
            {
                return x.distanceTo(local) <= 8
                    && (List.of(lookupStrings[7], lookupStrings[8]).contains(x.getName())
                    || x.hasAction(lookupStrings[9]));
            });

            if (object == null)
            {
                object = NPCs.getNearest(x ->
                {
                    return x.distanceTo(local) <= 8
                        && x.hasAction(a -> lookupStrings[6].equals(a));
                });
            }

            if (object == null)
            {
                return handleBankMethod();
            }

            if (Reachable.isInteractable((Locatable) object))
            {
                ((Interactable) object).interact(lookupStrings[1], lookupStrings[2]);
            } else
            {
                Movement.walkTo((Locatable) object);
            }
            return true;
        }

        if (!Inventory.contains(2347))
        {
            Bank.withdraw(2347, 1, Bank.WithdrawMode.ITEM);
            return true;
        }

        if (!Equipment.contains(24880) && !Inventory.contains(8794)
            && !Inventory.contains(9625))
        {
            Bank.withdraw(8794, 1, Bank.WithdrawMode.ITEM);
            return true;
        }

        int steelBars = Inventory.getCount(2353);
        if (steelBars < config.barAmount())
        {
            Bank.depositAll(plugin.getConfig().contract().getItemName());
            Bank.withdraw(lookupStrings[0], config.barAmount() - steelBars, Bank.WithdrawMode.ITEM);
            return true;
        }
        if (!Inventory.isFull())
        {
            Bank.withdrawAll(plugin.getConfig().contract().getItemName(), Bank.WithdrawMode.ITEM);
            return true;
        }

        if (config.sack() && !tracker.isFull(config.contract()))
        {
            Item sack = tracker.getFromBank();
            if (sack != null)
            {
                // Menu action on the sack in the bank's inventory widget
                sack.interact(9, 1007, sack.getSlot(), 983043);
                Bank.withdrawAll(plugin.getConfig().contract().getItemName(), Bank.WithdrawMode.ITEM);
                sleep(2);
                return true;
            }
        }

        Bank.close();
        return Inventory.isFull();
    }

    private static boolean isNotNull(Object arg)
    {
        return arg != null;
    }

    private boolean handleBankMethod()
    {
        Player local = Players.getLocal();

        switch (config.bankMethod())
        {
            case CLOSEST:
                ContractInfo contractDetails = plugin.getCurrentHome();
                WorldArea nearestBankArea;
                if (notSame(contractDetails, ContractInfo.NORMAN) && notSame(contractDetails, ContractInfo.LARRY) && !isSame(contractDetails, ContractInfo.TAU))
                {
                    nearestBankArea = BankLocation.getNearest().getArea();
                } else
                {
                    nearestBankArea = BankLocation.FALADOR_EAST_BANK.getArea();
                }

                if (!nearestBankArea.contains(local))
                {
                    Movement.walkTo(nearestBankArea.getCenter());
                    return true;
                }

                return false;
            case CRAFTING_GUILD:
                if (local.isAnimating() || notSame(Game.getState(), GameState.LOGGED_IN))
                {
                    return true;
                }

                if (Equipment.contains(bankItemIds))
                {
                    Equipment.getFirst(bankItemIds).interact(lookupStrings[3]);
                    return true;
                }

                if (Inventory.contains(bankItemIds))
                {
                    Inventory.getFirst(bankItemIds).interact(lookupStrings[4]);
                    return true;
                }

                Item fallbackItem = Equipment.getFirst(fallbackItemIds);
                if (isNotNull(fallbackItem))
                {
                    fallbackItem.interact(lookupStrings[5]);
                    return true;
                }

                // No teleport item available: walk to the Falador bank instead
            case FALADOR:
                WorldArea faladorBank = BankLocation.FALADOR_EAST_BANK.getArea();
                if (!faladorBank.contains(local))
                {
                    Movement.walkTo(faladorBank.getCenter());
                    return true;
                }
                return false;
        }

        return false;
    }

    private static boolean isSame(Object arg0, Object arg1)
    {
        return arg0 == arg1;
    }

    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int i = constants[0]; isLess(i, length); ++i)
        {
            char c = chars[i];
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(decoded);
    }

    private static boolean isLess(int arg0, int arg1)
    {
        return arg0 < arg1;
    }

    private static void initStringTable()
    {
        lookupStrings = new String[constants[22]];
        lookupStrings[constants[0]] = decodeXor("", "");
        lookupStrings[constants[1]] = decodeXor("", "");
        lookupStrings[constants[11]] = decryptDes("", "");
        lookupStrings[constants[12]] = decodeXor("", "");
        lookupStrings[constants[13]] = decodeXor("", "");
        lookupStrings[constants[14]] = decodeXor("", "");
        lookupStrings[constants[16]] = decodeXor("", "");
        lookupStrings[constants[17]] = decryptDes("", "");
        lookupStrings[constants[15]] = decryptDes("", "");
        lookupStrings[constants[8]] = decodeXor("", "");
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[15]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[11], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean notSame(Object arg0, Object arg1)
    {
        return arg0 != arg1;
    }

    private static void initIntConstants()
    {
        constants = new int[23];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 4413;
        constants[3] = 2347;
        constants[4] = 24880;
        constants[5] = 8794;
        constants[6] = 9625;
        constants[7] = 2353;
        constants[8] = 9;
        constants[9] = 1007;
        constants[10] = 983043;
        constants[11] = 2;
        constants[12] = 3;
        constants[13] = 4;
        constants[14] = 5;
        constants[15] = 8;
        constants[16] = 6;
        constants[17] = 7;
        constants[18] = 9780;
        constants[19] = 9781;
        constants[20] = 13280;
        constants[21] = 13342;
        constants[22] = 10;
    }

    private static int[] constants;

    private static String[] lookupStrings;
}
