// Stand-in for the client, no part of the plugin: a part of an overlay that draws itself and answers its size.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {
    Dimension render(Graphics2D graphics);
}
