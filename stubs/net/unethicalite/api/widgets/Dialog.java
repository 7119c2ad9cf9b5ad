// Stand-in for the client's scripting API, no part of the plugin: the world's dialog; each step the
// player takes in it is recorded, not played out.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

/**
 * Reads the dialog state from fields of the client; the three actions only record a line, where
 * the real dialog presses space, picks options or types the amount.
 */
public final class Dialog {
    private Dialog() {
    }

    public static boolean isOpen() {
        return Static.getClient().dialogOpen;
    }

    public static String getText() {
        return Static.getClient().dialogText;
    }

    public static boolean canContinue() {
        return Static.getClient().dialogContinue != null;
    }

    public static boolean canContinueNPC() {
        return Static.getClient().dialogContinue == Client.Continue.NPC;
    }

    public static boolean canContinuePlayer() {
        return Static.getClient().dialogContinue == Client.Continue.PLAYER;
    }

    public static boolean canLevelUpContinue() {
        return Static.getClient().dialogContinue == Client.Continue.LEVEL_UP;
    }

    public static boolean isEnterInputOpen() {
        return Static.getClient().enterInputOpen;
    }

    public static void continueSpace() {
        Static.getClient().record("Dialog", "continue");
    }

    public static void invokeDialog(DialogOption... options) {
        Static.getClient().record("Dialog", Arrays.toString(options));
    }

    public static void enterAmount(int amount) {
        Static.getClient().record("Dialog", "amount " + amount);
    }
}
