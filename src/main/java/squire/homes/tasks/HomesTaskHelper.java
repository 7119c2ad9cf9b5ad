/*
 * Keeps a count for each of four plank kinds, where -1 marks a count not yet known. A game chat
 * message that fully matches a pattern overwrites all four counts at once, while add and deduct
 * change one kind and clamp it to 0..28. getCount and hasEnoughPlanks read the count picked by a
 * contract tier's ordinal, and reset makes every count unknown again.
 */
package squire.homes.tasks;

import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Data;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@Singleton
@Data
public class HomesTaskHelper
{
	// -1 means the count is not known yet
	private int normal = -1;
	private int oak = -1;
	private int teak = -1;
	private int mahogany = -1;

	/**
	 * Ordinal 0, and any ordinal above 3, falls to the default and reads normal.
	 */
	public int getCount(ContractTier tier)
	{
		// Indexed by the tier's ordinal
		switch (tier.ordinal())
		{
			case 1:
				return oak;
			case 2:
				return teak;
			case 3:
				return mahogany;
			default:
				return normal;
		}
	}

	public void setNormal(int normal)
	{
		this.normal = normal;
	}

	public void setOak(int oak)
	{
		this.oak = oak;
	}

	public void setTeak(int teak)
	{
		this.teak = teak;
	}

	public void setMahogany(int mahogany)
	{
		this.mahogany = mahogany;
	}

	public Item findInventoryPlank()
	{
		return Inventory.getFirst(24882, 25629);
	}

	public Item findBankPlank()
	{
		return Bank.Inventory.getFirst(24882, 25629);
	}

	// True when every count is known (none is -1)
	public boolean isEmpty()
	{
		return normal != -1 && oak != -1 && teak != -1 && mahogany != -1;
	}

	public void reset()
	{
		normal = oak = teak = mahogany = -1;
	}

	/**
	 * Negates the count so that deduct adds it: with oak at 20, add(1, 10) gives 20 + 10 = 30,
	 * which is clamped to 28.
	 */
	public void add(int type, int count)
	{
		deduct(type, -count);
	}

	/**
	 * Type codes 0..3 match getCount's ordinals, and any other code changes nothing. An unknown -1
	 * minus a positive count clamps to 0.
	 */
	public void deduct(int type, int count)
	{
		switch (type)
		{
			case 0:
				normal = clamp(normal - count);
				break;
			case 1:
				oak = clamp(oak - count);
				break;
			case 2:
				teak = clamp(teak - count);
				break;
			case 3:
				mahogany = clamp(mahogany - count);
				break;
		}
	}

	public boolean hasEnoughPlanks(ContractTier tier)
	{
		// The tier's count must reach the clamp ceiling of 28, so an unknown count of -1 never
		// passes.
		return getCount(tier) >= 28;
	}

	// Clamps a count to the range 0..28
	private int clamp(int value)
	{
		return Math.max(0, Math.min(28, value));
	}

	/**
	 * Built once at class load from a decrypted string, and its groups 1 to 4 supply the four
	 * counts in order.
	 */
	private static final Pattern CHAT_REGEX = Pattern.compile(decryptDes("OzlWUXtqs7YVOrRZ+EuAGGaR/UzZJRTR/Qq3CeWaVx0DiCjQkuWHUkshNJZE+frxm9OhCuksk+OhniEe9+/Vun9s7K/og0dwm9OhCuksk+NLshGKsE0zng==", "iQxeG"));

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getType() != ChatMessageType.GAMEMESSAGE)
		{
			return;
		}

		final String message = Text.sanitize(Text.removeTags(event.getMessage()));
		Matcher matcher = CHAT_REGEX.matcher(message);

		if ((matcher.matches() ? 1 : 0) != 0)
		{
			normal = Integer.parseInt(matcher.group(1));
			oak = Integer.parseInt(matcher.group(2));
			teak = Integer.parseInt(matcher.group(3));
			mahogany = Integer.parseInt(matcher.group(4));
		}
	}

	@Override
	public String toString()
	{
		return "PlankSack(normal=" + getNormal() + ", oak=" + getOak() + ", teak=" + getTeak() + ", mahogany=" + getMahogany() + ")";
	}

	/**
	 * Hashes the key with MD5 and keeps the first 8 bytes as the DES key, then Base64-decodes the
	 * data and decrypts it to UTF-8 text. Any exception is printed and yields null.
	 */
	private static String decryptDes(String data, String key)
	{
		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(md.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
