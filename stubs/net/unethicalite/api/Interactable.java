// Stand-in for the client's scripting API, no part of the plugin: what can be clicked with an action.
package net.unethicalite.api;

public interface Interactable {
    void interact(String... actions);
}
