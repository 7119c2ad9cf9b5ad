// Stand-in for the client, no part of the plugin: something the client draws over the game.
package net.runelite.client.ui.overlay;

import lombok.Setter;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;

@Setter
public abstract class Overlay implements LayoutableRenderableEntity {
    private OverlayPosition position;
    private OverlayPriority priority;
}
