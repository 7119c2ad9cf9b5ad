// Stand-in for the client's API, no part of the plugin: an item in the inventory, the bank or the equipment.
package net.runelite.api;

import java.util.Arrays;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

@Getter
@AllArgsConstructor
public class Item implements Interactable {
    private final int id;
    private final String name;
    @Setter
    private int quantity;

    public int getSlot() {
        return Static.getClient().inventory.indexOf(this);
    }

    @Override
    public void interact(String... actions) {
        Static.getClient().record(name, Arrays.toString(actions));
    }

    // a raw menu action
    public void interact(int identifier, int opcode, int param0, int param1) {
        Static.getClient().record(name, "menu " + identifier + " " + opcode + " " + param0 + " " + param1);
    }
}
