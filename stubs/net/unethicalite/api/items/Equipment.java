// Stand-in for the client's scripting API, no part of the plugin: the items the player wears.
package net.unethicalite.api.items;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Equipment {
    private Equipment() {
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids) {
        return Inventory.first(Static.getClient().equipment, ids);
    }
}
