package gg.normetro.mahoghomes.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Handling furniture", priority = 5, blocking = true)
public class HandleFurnitureTask extends Task {
    protected final SquireHomesPlugin plugin;
    private final HomeTargetResolver furnitureSearch;

    @Inject
    public HandleFurnitureTask(SquireHomesPlugin plugin, HomeTargetResolver furnitureSearch) {
        this.plugin = plugin;
        this.furnitureSearch = furnitureSearch;

    }

    @Override
    public boolean run() {
        if (Game.getState() != GameState.LOGGED_IN)
            return false;

        ContractInfo contract = plugin.getCurrentHome();
        Player local = Players.getLocal();

        if (plugin.isAllComplete()
                || contract == null
                || !contract.getArea().contains2D(local.getWorldLocation())
        ) {
            return false;
        }

        if (!Movement.shouldWalk())
            return true;

        TileObject target = furnitureSearch.findTarget();

        if (target == null || target.getPlane() != local.getPlane())
            return false;

        InteractionStrategy handler = furnitureSearch.getStrategy();

        if (!handler.interactWith(target, contract))
            return true;

        target.interact(HomeTargetResolver.actionFilter);

        return handler.canUse(target);
    }
}
