// Stand-in for the client, no part of the plugin. It does not play the game: it holds one plain world that
// the start and the tests lay out, the stand-in's calls read it and act on it, and what it cannot play out
// (clicks, keys, spells, dialog steps) it records in actions for the driver to read.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Client {
    public enum Continue { NPC, PLAYER, LEVEL_UP, OTHER }

    public GameState gameState = GameState.LOGGED_IN;
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    // one entry a slot, 28 slots
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> equipment = new ArrayList<>();
    public boolean bankOpen;
    public final List<Item> bank = new ArrayList<>();
    public boolean dialogOpen;
    public String dialogText = "";
    // which kind of dialog can continue, null when none
    public Continue dialogContinue;
    public boolean enterInputOpen;
    // group << 16 | child
    public final Set<Integer> visibleWidgets = new HashSet<>();
    public final List<String> actions = new ArrayList<>();

    public GameState getGameState() {
        return gameState;
    }

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public void record(Object target, Object action) {
        actions.add(target + ": " + action);
    }
}
