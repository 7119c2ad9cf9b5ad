// Stand-in for the client's scripting API, no part of the plugin: the world's bank. Withdrawing and
// depositing move items between the bank's stacks and the inventory, one slot an item.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Bank {
    public enum WithdrawMode {
        ITEM
    }

    private Bank() {
    }

    public static boolean isOpen() {
        return Static.getClient().bankOpen;
    }

    public static void close() {
        Static.getClient().bankOpen = false;
    }

    public static int getCount(boolean stacks, String name) {
        return Static.getClient().bank.stream().filter(item -> item.getName().equals(name))
                .mapToInt(item -> stacks ? item.getQuantity() : 1).sum();
    }

    /**
     * The mode is ignored here, and each unit appears at once as its own inventory item, whereas
     * the real client only clicks and the inventory changes later.
     */
    public static void withdraw(int id, int amount, WithdrawMode mode) {
        withdraw(item -> item.getId() == id, amount);
    }

    public static void withdraw(String name, int amount, WithdrawMode mode) {
        withdraw(item -> item.getName().equals(name), amount);
    }

    public static void withdrawAll(String name, WithdrawMode mode) {
        withdraw(name, Integer.MAX_VALUE, mode);
    }

    /**
     * The deposit takes effect at once in this stub.
     */
    public static void depositAll(String name) {
        List<Item> inventory = Static.getClient().inventory;
        for (Item item : List.copyOf(inventory)) {
            if (isOpen() && item.getName().equals(name)) {
                inventory.remove(item);
                Item stack = Static.getClient().bank.stream().filter(i -> i.getId() == item.getId()).findFirst().orElse(null);
                if (stack == null) {
                    Static.getClient().bank.add(new Item(item.getId(), name, item.getQuantity()));
                } else {
                    stack.setQuantity(stack.getQuantity() + item.getQuantity());
                }
            }
        }
    }

    private static void withdraw(Predicate<Item> filter, int amount) {
        Item stack = Static.getClient().bank.stream().filter(filter).findFirst().orElse(null);
        for (int i = 0; isOpen() && stack != null && i < amount && stack.getQuantity() > 0 && !net.unethicalite.api.items.Inventory.isFull(); i++) {
            Static.getClient().inventory.add(new Item(stack.getId(), stack.getName(), 1));
            stack.setQuantity(stack.getQuantity() - 1);
        }
    }

    // the inventory as the open bank shows it
    public static final class Inventory {
        private Inventory() {
        }

        public static Item getFirst(int... ids) {
            return net.unethicalite.api.items.Inventory.getFirst(ids);
        }
    }
}
