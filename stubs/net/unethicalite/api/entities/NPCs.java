// Stand-in for the client's scripting API, no part of the plugin: finds the NPC nearest the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.NPC;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        return SceneEntity.nearest(Static.getClient().npcs, filter);
    }

    public static NPC getNearest(String... names) {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }

    public static NPC getNearest(int... ids) {
        return getNearest(npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
    }
}
