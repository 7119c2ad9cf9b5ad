/*
 * Tracks how many of each of four plank kinds are held in a plank sack. All four counts are filled
 * together from a game message that matches a fixed pattern, and add and subtract adjust them
 * between messages. Each count is -1 until it has been read, and every adjustment keeps it within
 * 0 to 28. A ContractTier maps to a count by its ordinal, and the sack item can be found in the
 * inventory or in the bank's inventory view.
 */
package gg.normetro.mahoghomes.tasks;

import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@Getter
@Setter
@EqualsAndHashCode
@Singleton
public class PlankSack {
    private static final Pattern PATTERN = Pattern.compile(decode("", ""));

    // -1 means the count has not been read from a game message yet
    private int normal = -1;
    private int oak = -1;
    private int teak = -1;
    private int mahogany = -1;

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getType() != ChatMessageType.GAMEMESSAGE) {
            return;
        }

        // Tags are stripped first so that markup in the raw message cannot stop the whole-string
        // match.
        String message = Text.sanitize(Text.removeTags(event.getMessage()));

        Matcher matcher = PATTERN.matcher(message);
        if (matcher.matches()) {
            // Capture groups 1 to 4 are read in the order normal, oak, teak, mahogany.
            normal = Integer.parseInt(matcher.group(1));
            oak = Integer.parseInt(matcher.group(2));
            teak = Integer.parseInt(matcher.group(3));
            mahogany = Integer.parseInt(matcher.group(4));
        }
    }

    public int countOf(ContractTier plank) {
       return switch (plank.ordinal()) {
            case 1 -> oak;
            case 2 -> teak;
            case 3 -> mahogany;
            default -> normal;
        };
    }

    public boolean isFull(ContractTier plank) {
        // An unread count of -1 is never full.
        return countOf(plank) >= 28;
    }

    /**
     * Ids 0 to 3 use the same order as countOf, and any other id leaves every count unchanged.
     */
    public void subtract(int id, int amount) {
       switch(id) {
            case 0:
                // An unread -1 still takes part in this arithmetic. For example, add(0, 5) on an
                // unread count gives 4, and subtract(0, 5) gives 0. Either result makes the count
                // look read to hasCounts.
                normal = clamp(normal - amount);
                break;
            case 1:
                oak = clamp(oak - amount);
                break;
            case 2:
                teak = clamp(teak - amount);
                break;
            case 3:
                mahogany = clamp(mahogany - amount);
                break;
            default:
                break;
        };
    }

    public void add(int id, int amount) {
        // Negating the amount makes an addition clamp the same way, so oak 26 plus 5 becomes 28.
        subtract(id, -amount);
    }

    // true once every count has been read
    public boolean hasCounts() {
        return normal != -1 &&
                oak != -1 &&
                teak != -1 &&
                mahogany != -1;
    }

    public void reset() {
        // Marks every count unread, so hasCounts is false until the next matching message arrives.
        normal = oak = teak = mahogany = -1;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(28, value));
    }

    public Item getFromInventory() {
        // Returns the first inventory item carrying either of the two plank sack ids.
        return Inventory.getFirst(ItemID.PLANK_SACK, ItemID.PLANK_SACK_25629);
    }

    public Item getFromBank() {
        return Bank.Inventory.getFirst(ItemID.PLANK_SACK, ItemID.PLANK_SACK_25629);
    }

    @Override
    public String toString() {
        return "PlankSack(normal=" + getNormal() + ", oak=" + getOak() + ", teak=" + getTeak() + ", mahogany=" + getMahogany() + ")";
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decode(String encoded, String key) {
        // The Base64 bytes are read as UTF-8 text before the XOR step, so each key character pairs
        // with the decoded character at the same position, cycling through the key.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }
}
