// Stand-in for the client's API, no part of the plugin: a chat message posted on the event bus.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.ChatMessageType;

@Value
public class ChatMessage {
    ChatMessageType type;
    String message;
}
