// Stand-in for the client's scripting API, no part of the plugin: the client's login state.
package net.unethicalite.api.game;

import net.runelite.api.GameState;
import net.unethicalite.client.Static;

public final class Game {
    private Game() {
    }

    public static GameState getState() {
        return Static.getClient().getGameState();
    }
}
