// Stand-in for the client's API, no part of the plugin: the kinds of chat message the plugin reads.
package net.runelite.api;

public enum ChatMessageType {
    GAMEMESSAGE,
    SPAM
}
