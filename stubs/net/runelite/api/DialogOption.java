// Stand-in for the client's API, no part of the plugin: the dialog steps the tasks invoke.
package net.runelite.api;

public enum DialogOption {
    NPC_CONTINUE,
    PLAYER_CONTINUE,
    CHAT_OPTION_ONE,
    CHAT_OPTION_TWO,
    CHAT_OPTION_THREE,
    CHAT_OPTION_FOUR
}
