// Stand-in for the client, no part of the plugin: the order overlays are drawn in.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    LOW
}
