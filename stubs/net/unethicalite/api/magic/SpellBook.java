// Stand-in for the client's scripting API, no part of the plugin: the spells the plugin casts.
package net.unethicalite.api.magic;

public final class SpellBook {
    private SpellBook() {
    }

    public enum Lunar {
        NPC_CONTACT
    }
}
