// Stand-in for the client's scripting API, no part of the plugin: the walker. It does not path: it moves
// the player to the tile, stairs and all.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Movement {
    private Movement() {
    }

    public static void walkTo(WorldPoint point) {
        Players.getLocal().setWorldLocation(point);
    }

    public static void walkTo(Locatable locatable) {
        walkTo(locatable.getWorldLocation());
    }

    // whether the player stands still
    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }
}
