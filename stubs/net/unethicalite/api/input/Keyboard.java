// Stand-in for the client's scripting API, no part of the plugin: a typed key is recorded in the world.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public final class Keyboard {
    private Keyboard() {
    }

    public static void type(char key) {
        Static.getClient().record("Keyboard", key);
    }
}
