// Stand-in for the client's scripting API, no part of the plugin: what the player, NPCs and tile objects
// of the plain world share. A click is recorded in the world's actions.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Getter
public abstract class SceneEntity implements Interactable, Locatable {
    private final int id;
    private final String name;
    @Setter
    private WorldPoint worldLocation;
    private final List<String> actions;

    protected SceneEntity(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = List.of(actions);
    }

    public int getPlane() {
        return worldLocation.getPlane();
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().anyMatch(filter);
    }

    @Override
    public void interact(String... actions) {
        Static.getClient().record(name, Arrays.toString(actions));
    }

    // the one nearest the local player that the filter passes, or null
    public static <T extends SceneEntity> T nearest(List<T> entities, Predicate<? super T> filter) {
        return entities.stream().filter(filter)
                .min(Comparator.comparingInt(e -> e.distanceTo(Players.getLocal())))
                .orElse(null);
    }
}
