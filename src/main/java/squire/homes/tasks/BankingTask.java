/*
 * A blocking banking step for a construction-contract loop: each call to run does at most one step
 * toward a bank trip and returns true when it acted or is holding its turn, false to yield. It
 * leaves the bank alone while the player is inside the selected home. Otherwise it opens a nearby
 * bank, then withdraws a hammer, a saw, steel bars and the contract item in that order, and can
 * also fill a sack. When no bank is close, walkToBank walks to a bank or uses a cape teleport. A
 * static string table, filled once by three decoders, supplies the names and menu options these
 * steps match.
 */
package squire.homes.tasks;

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
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Banking", priority = 25, blocking = true)
public class BankingTask extends Task
{
	private final SquireHomesPlugin plugin;
	private final PlankSack contractHelper;
	private final SquireHomesConfig config;

	@Inject
	public BankingTask(SquireHomesPlugin plugin, SquireHomesConfig config, PlankSack contractHelper)
	{
		this.plugin = plugin;
		this.config = config;
		this.contractHelper = contractHelper;
	}

	/**
	 * Each branch below returns, so one call issues at most one game action. The checks are
	 * ordered so that missing prerequisites are taken before the contract item fills the
	 * inventory.
	 */
	public boolean run()
	{
		Player player = Players.getLocal();
		if (player == null)
		{
			return false;
		}

		HomesTarget target = plugin.getSelectedHome();
		// A null selected home skips this check, so banking can then happen anywhere.
		if (target != null && target.getArea().contains2D(player.getWorldLocation()))
		{
			return false;
		}

		// Inventory is full and, when a sack is used, the sack already holds enough for the contract
		boolean suppliesReady = Inventory.isFull() && (!config.sack() || contractHelper.hasEnoughPlanks(config.contract()));

		// With supplies ready, an open bank is closed and the task yields on that same call.
		if (suppliesReady && Bank.isOpen())
		{
			Bank.close();
			return false;
		}

		// A pending amount prompt is answered with 0 before anything else, so it cannot swallow
		// later clicks.
		if (Dialog.isEnterInputOpen())
		{
			Dialog.enterAmount(0);
			return true;
		}

		// The task yields while any dialog is open or the player shows animation 4413.
		if (suppliesReady || Dialog.isOpen() || player.getAnimation() == 4413)
		{
			return false;
		}

		if (plugin.hasRequiredItems() && !Bank.isOpen())
		{
			return false;
		}

		// Returning true here holds the task's turn without issuing a move.
		if (!Movement.shouldWalk())
		{
			return true;
		}

		if (!Bank.isOpen())
		{
			// Only objects within 8 tiles count, matched by either of two names or by one action.
			// A banker NPC offering another action is the fallback.
			Object bankObj = TileObjects.getNearest(o -> o.distanceTo(player) <= 8
					&& (List.of(strings[7], strings[8]).contains(o.getName())
					|| o.hasAction(strings[9])));

			if (bankObj == null)
			{
				bankObj = NPCs.getNearest(n -> n.distanceTo(player) <= 8
						&& n.hasAction(strings[6]::equals));
			}

			if (bankObj == null)
			{
				return walkToBank();
			}

			// Either way the bank is still closed after this call, so withdrawals begin on a later
			// run.
			if (Reachable.isInteractable((Locatable) bankObj))
			{
				((Interactable) bankObj).interact(strings[1], strings[2]);
			}
			else
			{
				Movement.walkTo((Locatable) bankObj);
			}

			return true;
		}

		// Hammer
		if (!Inventory.contains(2347))
		{
			Bank.withdraw(2347, 1, WithdrawMode.ITEM);
			return true;
		}

		// Saw, unless Amy's saw is worn or a saw or crystal saw is carried
		if (!Equipment.contains(24880)
			&& !Inventory.contains(8794)
			&& !Inventory.contains(9625))
		{
			Bank.withdraw(8794, 1, WithdrawMode.ITEM);
			return true;
		}

		// Steel bars
		int barCount = Inventory.getCount(2353);
		// Contract items are deposited first to free slots. For example, barAmount 10 with 4 bars
		// carried withdraws 6.
		if (barCount < config.barAmount())
		{
			Bank.depositAll(plugin.getConfig().contract().getItemName());
			Bank.withdraw(strings[0], config.barAmount() - barCount, WithdrawMode.ITEM);
			return true;
		}

		// All remaining free slots are filled with the contract item.
		if (!Inventory.isFull())
		{
			Bank.withdrawAll(plugin.getConfig().contract().getItemName(), WithdrawMode.ITEM);
			return true;
		}

		// The sack is filled by a raw interaction inside the bank. Withdrawing again refills the
		// slots that the sack emptied, and sleep(2) gives the game time before the next run.
		if (config.sack() && !contractHelper.hasEnoughPlanks(config.contract()))
		{
			Item plankSack = contractHelper.findBankPlank();
			if (plankSack != null)
			{
				// Raw menu action on the item inside the bank inventory container
				plankSack.interact(9, 1007, plankSack.getSlot(), 983043);
				Bank.withdrawAll(plugin.getConfig().contract().getItemName(), WithdrawMode.ITEM);
				sleep(2);
				return true;
			}
		}

		// Reports true only if the inventory ended up full.
		Bank.close();
		return Inventory.isFull();
	}

	// Crafting cape and trimmed crafting cape
	private static final int[] craftingCapeIds = new int[]{9780, 9781};
	// Max cape variants
	private static final int[] maxCapeIds = new int[]{13280, 13342};

	/**
	 * Returns true while moving or teleporting toward a bank, and false once inside the bank area
	 * or for an unlisted method. Arrow cases do not fall through, so any case block that ends
	 * without returning continues to the shared Falador walk after the switch.
	 */
	private boolean walkToBank()
	{
		Player local = Players.getLocal();
		switch (config.bankMethod())
		{
			case CLOSEST ->
			{
				HomesTarget target = plugin.getSelectedHome();
				// Norman, Larry and Tau always bank at Falador east, and every other home uses the
				// nearest bank.
				BankLocation bankLocation = target != HomesTarget.NORMAN
						&& target != HomesTarget.LARRY
						&& target != HomesTarget.TAU
						? BankLocation.getNearest()
						: BankLocation.FALADOR_EAST_BANK;

				WorldArea area = bankLocation.getArea();
				if (!area.contains(local))
				{
					Movement.walkTo(area.getCenter());
					return true;
				}

				return false;
			}
			case CRAFTING_GUILD ->
			{
				// The method waits through an animation or a non-logged-in state, such as the
				// moment of a teleport.
				if (Players.getLocal().isAnimating() || Game.getState() != GameState.LOGGED_IN)
				{
					return true;
				}

				// Checks go worn crafting cape, then carried crafting cape, then worn max cape,
				// each with its own menu option.
				if (Equipment.contains(craftingCapeIds))
				{
					Equipment.getFirst(craftingCapeIds).interact(strings[3]);
					return true;
				}

				if (Inventory.contains(craftingCapeIds))
				{
					Inventory.getFirst(craftingCapeIds).interact(strings[4]);
					return true;
				}

				Item maxCape = Equipment.getFirst(maxCapeIds);
				if (maxCape != null)
				{
					maxCape.interact(strings[5]);
					return true;
				}

				// Without a teleport cape, walk to Falador east bank instead
			}
			case FALADOR ->
			{
			}
			default ->
			{
				return false;
			}
		}

		// This walk is reached by FALADOR and by CRAFTING_GUILD when no cape was found.
		WorldArea area = BankLocation.FALADOR_EAST_BANK.getArea();
		if (!area.contains(local))
		{
			Movement.walkTo(area.getCenter());
			return true;
		}

		return false;
	}

    /**
     * The input is Base64-decoded to text, then each character is XORed with the key character at
     * the same position modulo the key length. With a two-character key, the characters at indices
     * 0, 2 and 4 use the first key character.
     */
    private static String xorDecode(String data, String key) {
        String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyLen = keyChars.length;
        for (int i = 0, j = 0; i < decoded.length(); i++) {
            result.append((char) (decoded.charAt(i) ^ keyChars[j++ % keyLen]));
        }
        return result.toString();
    }

    /**
     * The key is hashed and the digest bytes become the cipher key. Any exception is printed and
     * null is returned, so the table entry becomes null.
     */
    private static String decryptWithDigestKey(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * DES takes an 8-byte key, so the digest is cut to its first 8 bytes.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // String table, decoded once at class load
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Ten fixed slots, each with its own decoder. A failed decrypt leaves that slot null.
     */
    private static void initStrings() {
        strings = new String[10];
        strings[0] = xorDecode("", "");
        strings[1] = decryptWithDigestKey("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptDes("", "");
        strings[4] = xorDecode("", "");
        strings[5] = decryptDes("", "");
        strings[6] = xorDecode("", "");
        strings[7] = decryptWithDigestKey("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptWithDigestKey("", "");
    }
}
