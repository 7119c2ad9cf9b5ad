// Stand-in for the client's scripting API, no part of the plugin: finds the tile object nearest the local player.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public final class TileObjects {
    private TileObjects() {
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return SceneEntity.nearest(Static.getClient().objects, filter);
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()));
    }
}
