// Stand-in for the client, no part of the plugin: where an overlay is drawn.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}
