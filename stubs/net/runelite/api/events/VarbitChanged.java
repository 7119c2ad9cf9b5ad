// Stand-in for the client's API, no part of the plugin: an event posted on the event bus.
package net.runelite.api.events;

public class VarbitChanged {
}
