// Stand-in for the client, no part of the plugin: the colours the plugin draws with.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme {
    public static final Color BRAND_YELLOW = new Color(220, 138, 0);

    private ColorScheme() {
    }
}
