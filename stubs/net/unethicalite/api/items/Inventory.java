// Stand-in for the client's scripting API, no part of the plugin: the world's inventory of 28 slots.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Reads the client's inventory list: the counts add up item quantities, the ID lookups return the
 * first match or null, and free slots are 28 minus the list size.
 */
public final class Inventory {
    static final int SIZE = 28;

    private Inventory() {
    }

    public static int getCount(String name) {
        return count(item -> item.getName().equals(name));
    }

    public static int getCount(int... ids) {
        return count(byId(ids));
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(int... ids) {
        return first(Static.getClient().inventory, ids);
    }

    public static boolean isFull() {
        return getFreeSlots() <= 0;
    }

    public static int getFreeSlots() {
        return SIZE - Static.getClient().inventory.size();
    }

    private static int count(Predicate<Item> filter) {
        return Static.getClient().inventory.stream().filter(filter).mapToInt(Item::getQuantity).sum();
    }

    static Predicate<Item> byId(int... ids) {
        return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
    }

    static Item first(List<Item> items, int... ids) {
        return items.stream().filter(byId(ids)).findFirst().orElse(null);
    }
}
