/*
 * Moves the player toward the selected home's area when the portal cannot be interacted with from
 * the current spot. It works only while homes remain, a home is selected and the bank is closed.
 * FurnitureFinder's provider plans the route, and its goTo result becomes the task result.
 */
package squire.homes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.util.Objects;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Going up stairs")
public class GoUpStairsTask extends Task {
    private final SquireHomesPlugin plugin;
    private final FurnitureFinder furniture;

    @Override
    public boolean run() {
        if (!plugin.allHomesDone() && Objects.nonNull(plugin.getSelectedHome()) && !Bank.isOpen()) {
            // While shouldWalk is false, the task returns false instead of starting a new move.
            if (!Movement.shouldWalk()) return false;
            TileObject portal = furniture.findPortal();

            // A portal that is found and interactable means no stair travel is needed.
            if (Objects.nonNull(portal) && Reachable.isInteractable(portal)) return false;

            FurnitureProvider provider = furniture.getProvider();
            DialogState home = plugin.getSelectedHome();
            return provider.goTo(home.getArea());
        }

        return false;
    }

    @Inject
    public GoUpStairsTask(SquireHomesPlugin plugin, FurnitureFinder furniture) {
        this.plugin = plugin;
        this.furniture = furniture;
    }
}
