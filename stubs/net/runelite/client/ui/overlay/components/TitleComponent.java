// Stand-in for the client, no part of the plugin: a panel's title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    private final Color color;

    @Override
    public Dimension render(Graphics2D graphics) {
        graphics.setColor(color);
        graphics.drawString(toString(), 0, graphics.getFontMetrics().getAscent());
        return new Dimension(graphics.getFontMetrics().stringWidth(toString()), graphics.getFontMetrics().getHeight());
    }

    // the text the line shows
    @Override
    public String toString() {
        return Objects.toString(text, "");
    }
}
