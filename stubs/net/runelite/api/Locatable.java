// Stand-in for the client's API, no part of the plugin: whatever stands somewhere in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
    WorldPoint getWorldLocation();

    // tiles between the two, as the walker counts them
    default int distanceTo(Locatable other) {
        return getWorldLocation().distanceTo(other.getWorldLocation());
    }
}
