package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Going up stairs")
public class GoUpStairsTask extends Task {
    private final SquireHomesPlugin plugin;
    private final HomeTargetResolver furnitureSearch;

    @Inject
    public GoUpStairsTask(SquireHomesPlugin plugin, HomeTargetResolver furnitureSearch) {
        this.plugin = plugin;
        this.furnitureSearch = furnitureSearch;
    }

    @Override
    public boolean run() {
        if (plugin.isAllComplete() || plugin.getCurrentHome() == null || Bank.isOpen())
            return false;

        if (!Movement.shouldWalk())
            return false;

        TileObject stairs = furnitureSearch.findTarget();

        if (stairs != null && Reachable.isInteractable(stairs))
            return false;

        return furnitureSearch.getHomeTask().moveTo(plugin.getCurrentHome().getArea());
    }
}
