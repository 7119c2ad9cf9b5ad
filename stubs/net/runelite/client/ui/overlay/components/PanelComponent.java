// Stand-in for the client, no part of the plugin: lays its lines out one under another inside its border.
// The text of the last render stays in lines for the driver to read.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity {
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    @Override
    public Dimension render(Graphics2D graphics) {
        lines.clear();
        int width = preferredSize.width;
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            graphics.translate(border.x, y);
            Dimension size = child.render(graphics);
            graphics.translate(-border.x, -y);
            lines.add(child.toString());
            width = Math.max(width, size.width + border.x + border.width);
            y += size.height;
        }
        return new Dimension(width, y + border.height);
    }
}
