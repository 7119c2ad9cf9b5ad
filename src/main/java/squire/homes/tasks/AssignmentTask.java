/*
 * Drives the step of getting a homes contract. Each run call first handles any open dialogue, and
 * only when none needs handling does it cast the contact spell or walk to and talk to a contract
 * NPC. The configured contract tier picks the chat option, and the bank method picks between the
 * nearest assignment location and the AMY location. NPC names, menu actions and dialogue text come
 * from a static string table that is filled at class load from a constants array.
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

@TaskDescriptor(
        name = "Getting Assignment",
        priority = 30,
        blocking = true
)
public class AssignmentTask extends Task {

    private final SquireHomesPlugin plugin;
    /**
     * Compared with the local player's animation to tell that a cast is already in progress.
     */
    public static final int castAnimation = 4413;
    private final SquireHomesConfig config;

    /**
     * NOVICE gives option two, ADEPT three and EXPERT four; any other tier falls through the
     * switch to option one.
     */
    private DialogOption chooseDialogOption() {
        HomesContract ass = config.contract();
        switch (ass) {
            case NOVICE:
                return DialogOption.CHAT_OPTION_TWO;
            case ADEPT:
                return DialogOption.CHAT_OPTION_THREE;
            case EXPERT:
                return DialogOption.CHAT_OPTION_FOUR;
        }
        return DialogOption.CHAT_OPTION_ONE;
    }

    @Inject
    public AssignmentTask(SquireHomesPlugin plugin, SquireHomesConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        // False is returned only here and when the local player is missing; every other path
        // returns true.
        if (plugin.getSelectedHome() != null || Bank.isOpen()) return false;

        if (Dialog.isOpen()) {
            String dialog = Dialog.getText();

            if (Dialog.canContinuePlayer() && dialog.contains(decodedStrings[0])) {
                Dialog.continueSpace();

                return true;
            }
            // When parseHomeMessage returns false, the dialogue falls through to the level-up and
            // option checks.
            if (Dialog.canContinueNPC() && plugin.parseHomeMessage(dialog)) {
                return true;
            }
                
            if (Dialog.canLevelUpContinue()) {
                // after dismissing the level-up, carry on with the contact/walk logic below
                Dialog.continueSpace();
            } else {
                // Steps through the continue screens with the tier option in between, then clears
                // the selected home.
                Dialog.invokeDialog(DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE, chooseDialogOption(), DialogOption.PLAYER_CONTINUE, DialogOption.NPC_CONTINUE);
                plugin.setSelectedHome(null);

                return true;
            }
        }

        if (config.contact()) {
            return castContactSpell();
        } else {
            return findContractNpc();
        }
    }

    private boolean castContactSpell() {
        Player localPlayer = Players.getLocal();
        if (localPlayer == null) {
            return false;
        }
        // While the cast animation plays, nothing is cast again, so repeated runs during one cast
        // do not queue it twice.
        if (localPlayer.getAnimation() == castAnimation) {
            return true;
        }
        Magic.cast(SpellBook.Lunar.NPC_CONTACT, 1, MenuAction.CC_OP.getId());

        return true;
    }

    private boolean findContractNpc() {
        // Only CLOSEST uses the nearest location; every other bank method heads to AMY.
        if(config.bankMethod() == BankMethod.CLOSEST) {
            return talkToLocalContact();
        } else {
            return talkToAmyContact();
        }
    }

    private boolean talkToLocalContact() {
        Player player = Players.getLocal();
        if(player == null) return false;
        AssignmentLocation closestLocation = AssignmentLocation.closestTo(player.getWorldLocation());

        // The NPC is looked up by the closest location's name; if it is absent or unreachable, the
        // player walks to that location instead.
        NPC npc = NPCs.getNearest(closestLocation.getNpcName());
        if (npc != null && Reachable.isInteractable(npc)) {
            npc.interact(decodedStrings[1]);
        } else {
            Movement.walkTo(closestLocation.getLocation());
        }

        return true;
    }

    private boolean talkToAmyContact() {
        // Returns true without acting while Movement.shouldWalk() is false.
        if (!Movement.shouldWalk()) return true;

        NPC contract = NPCs.getNearest(decodedStrings[3]);
        if (contract != null && Reachable.isInteractable(contract)) {
            contract.interact(decodedStrings[4]);
        } else {
            Movement.walkTo(AssignmentLocation.AMY.getLocation());
        }

        return true;
    }

    private static String[] decodedStrings;
    private static int[] constants;


    static {
        // Must run first, because initStrings sizes and indexes the table from constants, and both
        // decoders read constants too.
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        decodedStrings = new String[constants[5]];
        decodedStrings[constants[0]] = xorDecode("","");
        decodedStrings[constants[1]] = decryptDes("","");
        decodedStrings[constants[3]] = xorDecode("","");
        decodedStrings[constants[4]] = decryptDes("","");
    }

    private static void initConstants() {
        constants = new int[8];
        processConstants_CLINIT(constants);
    }

    private static void processConstants_CLINIT(final int[] constants) {
        constants[0] = 0;
        // Slots 1, 3 and 4 become 1, 2 and 3 from string lengths; slot 5 sizes the table at four
        // entries, and slot 7 is the eight-byte key length.
        constants[1] = " ".length();
        constants[2] = 5;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 4;
        constants[6] = 4413;
        constants[7] = 8;
    }

    private static String xorDecode(String paramString1, String paramString2)
    {
        // The first argument is Base64-decoded to UTF-8 text, and each character is XORed with the
        // key character at the running index modulo key length; with a three-character key, the
        // fifth character uses key index 4 % 3 = 1.
        paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder localStringBuilder = new StringBuilder();
        char[] paramString2Arr = paramString2.toCharArray();
        int paramString2ArrIndex = constants[0];


        for (char param1Char : paramString1.toCharArray()) {
            localStringBuilder.append((char) (param1Char ^ paramString2Arr[(paramString2ArrIndex % paramString2Arr.length)]));
            ++paramString2ArrIndex;
        }
        return String.valueOf(localStringBuilder);
    }

    private static String decryptDes (String encrypted, String passw) {
        try {
            // The password digest is cut to its first constants[7] = 8 bytes to form the DES key;
            // mode constants[3] = 2 is Cipher.DECRYPT_MODE.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passw.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exc) {
            // Any failure prints its stack trace, and the method then returns null.
            exc.printStackTrace();
        }
        return null;
    }
}
