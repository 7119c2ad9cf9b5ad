// Stand-in for the client's API, no part of the plugin: an NPC of the plain world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public class NPC extends SceneEntity {
    public NPC(int id, String name, WorldPoint location, String... actions) {
        super(id, name, location, actions);
    }
}
