// The start, no part of the plugin: it does the client's part on the stand-in in stubs/, and no more. The
// tests load the plugin through this same code.
package gg.normetro.mahoghomes;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.mahoghomes.tasks.Location;

import java.awt.image.BufferedImage;
import java.util.List;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

@Getter
public class HomesExample {
    private final ConfigManager configManager = new ConfigManager();
    private final EventBus eventBus = new EventBus();
    private final OverlayManager overlayManager = new OverlayManager();
    private final SquireHomesPlugin plugin = new SquireHomesPlugin();
    private final Injector injector;

    // in the given world: injects the plugin, starts it and registers it on the event bus, as the client does
    public HomesExample(Client world) {
        Static.setClient(world);
        injector = Guice.createInjector(binder -> {
            binder.bind(SquireHomesPlugin.class).toInstance(plugin);
            binder.install(plugin);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
        });
        plugin.startUp();
        eventBus.register(plugin);
    }

    public void tick() {
        eventBus.post(new GameTick());
    }

    // renders each overlay once and answers the lines they laid out
    public List<String> renderOverlay() {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_ARGB);
        return overlayManager.getOverlays().stream()
                .map(overlay -> (OverlayPanel) overlay)
                .peek(overlay -> overlay.render(image.createGraphics()))
                .flatMap(overlay -> overlay.getPanelComponent().getLines().stream())
                .toList();
    }

    public void stop() {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    public static void main(String[] args) {
        Client world = new Client();
        world.localPlayer = new Player("Player", new WorldPoint(3013, 3356, 0));
        world.npcs.add(new NPC(10398, "Amy", Location.AMY.getWorldPoint(), "Talk-to"));

        HomesExample client = new HomesExample(world);
        for (int tick = 1; tick <= 3; tick++) {
            int done = world.actions.size();
            client.tick();
            System.out.println("tick " + tick + ": " + client.plugin.getManager().getCurrentTask()
                    + ", player at " + world.localPlayer.getWorldLocation()
                    + ", clicked " + world.actions.subList(done, world.actions.size()));
        }
        client.renderOverlay().forEach(line -> System.out.println("overlay: " + line));
        client.stop();
    }
}
