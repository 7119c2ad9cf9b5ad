// Stand-in for the client, no part of the plugin: a panel line, a label on the left and a value on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private static final int GAP = 8;

    private final String left;
    private final String right;

    @Override
    public Dimension render(Graphics2D graphics) {
        String leftText = Objects.toString(left, "");
        String rightText = Objects.toString(right, "");
        int leftWidth = graphics.getFontMetrics().stringWidth(leftText);
        graphics.setColor(Color.WHITE);
        graphics.drawString(leftText, 0, graphics.getFontMetrics().getAscent());
        graphics.drawString(rightText, leftWidth + GAP, graphics.getFontMetrics().getAscent());
        return new Dimension(leftWidth + GAP + graphics.getFontMetrics().stringWidth(rightText),
                graphics.getFontMetrics().getHeight());
    }

    // the text the line shows
    @Override
    public String toString() {
        return Objects.toString(left, "") + " " + Objects.toString(right, "");
    }
}
