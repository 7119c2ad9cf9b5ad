package gg.normetro.mahoghomes;

import gg.normetro.mahoghomes.tasks.ContractInfo;
import gg.normetro.mahoghomes.tasks.PlankSack;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

// Lays a world out for a test and loads the plugin on it through the start's own code
abstract class WorldTest {
    static final WorldPoint FALADOR_BANK = new WorldPoint(3013, 3356, 0);

    final Client world = new Client();
    HomesExample client;
    SquireHomesPlugin plugin;

    void start(WorldPoint at) {
        world.localPlayer = new Player("Player", at);
        client = new HomesExample(world);
        plugin = client.getPlugin();
    }

    // starts inside the home, with its contract
    void startIn(ContractInfo home) {
        start(home.getLocation());
        plugin.setCurrentHome(home);
    }

    void set(String key, Object value) {
        client.getConfigManager().setConfiguration("squirehomes", key, value);
    }

    // one game tick; answers what the player clicked, typed or cast in it
    List<String> tick() {
        int done = world.actions.size();
        client.tick();
        return new ArrayList<>(world.actions.subList(done, world.actions.size()));
    }

    void carry(int id, String name, int count) {
        for (int i = 0; i < count; i++) {
            world.inventory.add(new Item(id, name, 1));
        }
    }

    PlankSack sack() {
        return client.getInjector().getInstance(PlankSack.class);
    }

    // as if the sack's counts were read from the game
    void knownSack(int mahogany) {
        sack().setNormal(0);
        sack().setOak(0);
        sack().setTeak(0);
        sack().setMahogany(mahogany);
    }

    WorldPoint here() {
        return world.localPlayer.getWorldLocation();
    }
}
