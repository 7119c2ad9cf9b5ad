// Stand-in for the client's API, no part of the plugin: a rectangle of tiles on one plane.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Locatable;

@Value
public class WorldArea {
    int x;
    int y;
    int width;
    int height;
    int plane;

    public boolean contains2D(WorldPoint point) {
        return point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
    }

    public boolean contains(Locatable locatable) {
        WorldPoint point = locatable.getWorldLocation();
        return point.getPlane() == plane && contains2D(point);
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }
}
