// Stand-in for the client's API, no part of the plugin: a tile object of the plain world.
package net.runelite.api;

import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class TileObject extends SceneEntity {
    public TileObject(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }

    // clicks the first of the object's actions that the filter passes
    public void interact(Predicate<String> filter) {
        getActions().stream().filter(filter).findFirst()
                .ifPresent(action -> Static.getClient().record(getName(), action));
    }
}
