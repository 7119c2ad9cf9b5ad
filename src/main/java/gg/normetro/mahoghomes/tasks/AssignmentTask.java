/*
 * Drives the player to a contractor and through the contract dialogue whenever the plugin has no
 * current home and the bank is closed. run() first works through any open dialogue, then either
 * casts NPC Contact (when config.contact() is set) or walks to and talks with a contractor NPC
 * chosen by config.bankMethod(). The dialogue, NPC names and interaction verbs come from the
 * STRINGS table, which the static initializer fills by decoding constants once, before any task
 * instance runs.
 */
package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.MenuAction;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Getting Assignment", priority = 30, blocking = true)
public class AssignmentTask extends Task {
    private final SquireHomesPlugin plugin;
    private final SquireHomesConfig config;

    @Inject
    public AssignmentTask(SquireHomesPlugin plugin, SquireHomesConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        // With a home already assigned or the bank open, the task does nothing and reports false.
        if (plugin.getCurrentHome() != null || Bank.isOpen()) {
            return false;
        }

        if (Dialog.isOpen()) {
            String text = Dialog.getText();
            // A player-continue line containing STRINGS[0] is advanced with space and ends this
            // tick.
            if (Dialog.canContinuePlayer() && text.contains(STRINGS[0])) {
                Dialog.continueSpace();
                return true;
            }

            // The plugin is handed the whole NPC text to pick a contract; when it reports a match,
            // this tick is done.
            if (Dialog.canContinueNPC() && plugin.selectContractByName(text)) {
                return true;
            }
            if (!Dialog.canLevelUpContinue()) {
                // Outside a level-up message, the continue and option steps are sent in one
                // sequence, with the option chosen by getContractOption() for the configured tier;
                // the home is then reset to null.
                Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, getContractOption(),
                        DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
                plugin.setCurrentHome(null);
                return true;
            }
            // After dismissing a level-up message, carry on towards the contractor
            Dialog.continueSpace();
        }

        if (config.contact()) {
            return handleContactSpell();
        }

        return handleBankMethod();
    }

    private boolean handleBankMethod() {
        // CLOSEST picks the contractor nearest the player; any other method goes to the fixed AMY
        // location.
        if (config.bankMethod() == BankMethod.CLOSEST) {
            return findNpcNearLocation();
        } else {
            return findContactNpc();
        }
    }
    public static final int ANIMATION_ID = 4413;

    private boolean handleContactSpell() {
        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }

        // While the player shows this animation, the spell is not recast, so each tick during the
        // cast returns true without queuing another cast.
        if (player.getAnimation() == ANIMATION_ID) {
            return true;
        }
        Magic.cast(SpellBook.Lunar.NPC_CONTACT, 1, MenuAction.CC_OP.getId());
        return true;
    }

    private boolean findContactNpc() {
        // The NPC is approached or walked to only when Movement.shouldWalk() allows it; either way
        // the tick is reported as handled.
        if (Movement.shouldWalk()) {
            NPC npc = NPCs.getNearest(STRINGS[2]);
            if (npc != null && Reachable.isInteractable(npc)) {
                npc.interact(STRINGS[3]);
            } else {
                Movement.walkTo(Location.AMY.getWorldPoint());
            }
            return true;
        }
        return true;
    }

    private boolean findNpcNearLocation() {
        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }

        // Location.closestTo chooses the Location by the player's current world position; its NPC
        // name drives the search, and walking targets its world point when that NPC is missing or
        // not interactable.
        Location location = Location.closestTo(player.getWorldLocation());
        NPC npc = NPCs.getNearest(location.getNpcName());
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(STRINGS[1]);
        } else {
            Movement.walkTo(location.getWorldPoint());
        }
        return true;
    }

    private DialogOption getContractOption() {
        // NOVICE, ADEPT and EXPERT map to chat options two to four; any other tier falls through
        // to option one.
        switch (config.contract()) {
            case NOVICE:
                return DialogOption.CHAT_OPTION_TWO;
            case ADEPT:
                return DialogOption.CHAT_OPTION_THREE;
            case EXPERT:
                return DialogOption.CHAT_OPTION_FOUR;
        }
        return DialogOption.CHAT_OPTION_ONE;
    }
    private static String[] STRINGS;

    /**
     * The key is hashed with MessageDigest and the digest bytes form the cipher key; the
     * Base64-decoded input is decrypted and read as UTF-8. Any exception is printed and yields
     * null, which then sits in STRINGS.
     */
    private static String decryptCipherString(String encryptedText, String secretKey) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDesWithDigest(String encryptedText, String key) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("");

            // DES takes an 8-byte key, so only the first DES_KEY_LEN bytes of the digest are kept.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(algorithm.digest(key.getBytes(StandardCharsets.UTF_8)), DES_KEY_LEN), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The input is Base64-decoded to text, then each character is XORed with the key character at
     * the same position modulo the key length; with a 3-character key, character 4 uses key
     * character 1.
     */
    private static String xorDecode(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decodedString = new StringBuilder();
        for (int i = 0, keyIndex = 0; i < encodedString.toCharArray().length; i++, keyIndex++) {
            decodedString.append((char) (encodedString.charAt(i) ^ key.toCharArray()[keyIndex % key.toCharArray().length]));
        }

        return String.valueOf(decodedString);
    }
    private static final int DES_KEY_LEN = 8;

    /**
     * Runs once from the static block, so STRINGS is filled before any instance method reads it;
     * each slot uses its own decoder.
     */
    private static void initStrings() {
        STRINGS = new String[4];
        STRINGS[0] = xorDecode("", "");
        STRINGS[1] = decryptCipherString("", "");
        STRINGS[2] = decryptDesWithDigest("", "");
        STRINGS[3] = decryptCipherString("", "");
    }

    static {
        initStrings();
    }
}
