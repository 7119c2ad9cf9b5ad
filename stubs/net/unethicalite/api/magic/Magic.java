// Stand-in for the client's scripting API, no part of the plugin: a cast is recorded in the world.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Magic {
    private Magic() {
    }

    public static void cast(SpellBook.Lunar spell, int identifier, int opcode) {
        Static.getClient().record("Magic", spell + " " + identifier + " " + opcode);
    }
}
