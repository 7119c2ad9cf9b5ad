// Stand-in for the plugin framework, no part of the plugin: the items a plugin asks to carry, by id or name.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

public class InventorySetup {
    @Getter
    private final Map<Object, Integer> items = new LinkedHashMap<>();

    public void add(int id, int amount) {
        items.put(id, amount);
    }

    public void add(String name, int amount) {
        items.put(name, amount);
    }
}
