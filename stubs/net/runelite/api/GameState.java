// Stand-in for the client's API, no part of the plugin: the client's login state.
package net.runelite.api;

public enum GameState {
    LOGIN_SCREEN,
    LOGGED_IN
}
