// Stand-in for the client's API, no part of the plugin: the local player of the plain world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

@Getter
@Setter
public class Player extends SceneEntity {
    private int animation = -1;
    private boolean moving;

    public Player(String name, WorldPoint location) {
        super(-1, name, location);
    }

    public boolean isAnimating() {
        return animation != -1;
    }
}
