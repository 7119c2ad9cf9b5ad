// Stand-in for the client's scripting API, no part of the plugin: what the player can click from where it
// stands: the same plane, within reach.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public final class Reachable {
    private static final int REACH = 10;

    private Reachable() {
    }

    public static boolean isInteractable(Locatable locatable) {
        return Players.getLocal().distanceTo(locatable) <= REACH;
    }
}
