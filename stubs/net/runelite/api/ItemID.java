// Stand-in for the client's API, no part of the plugin: the item ids the plugin names.
package net.runelite.api;

public final class ItemID {
    public static final int PLANK_SACK = 24882;
    public static final int PLANK_SACK_25629 = 25629;

    private ItemID() {
    }
}
