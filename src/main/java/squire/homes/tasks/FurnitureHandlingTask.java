/*
 * Uses the portal object inside the selected home's area once the player is logged in and standing
 * in that area. run checks the login, the home selection and the player's position. It waits while
 * Movement.shouldWalk is false. It then finds the portal through FurnitureFinder and passes it to
 * the FurnitureInteractor, which decides whether to act and reports the outcome.
 */
package squire.homes.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.util.Objects;

import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Handling furniture", priority = 5, blocking = true)
public class FurnitureHandlingTask extends Task {
    protected final SquireHomesPlugin plugin;
    private final FurnitureFinder furniture;

    @Override
    public boolean run() {
        if (Game.getState() != GameState.LOGGED_IN) return false;

        DialogState home = plugin.getSelectedHome();
        Player player = Players.getLocal();

        // The task stops when every home is done, when no home is selected, or when the player's
        // 2D position lies outside the home's area. The null check on home runs before getArea, so
        // a missing home never reaches that call.
        if (plugin.allHomesDone() || !Objects.nonNull(home) || !home.getArea().contains2D(player.getWorldLocation()))
            return false;

        // While shouldWalk is false, the task returns true without acting.
        if (!Movement.shouldWalk())
            return true;

        TileObject portal = furniture.findPortal();
        // A portal on a different plane from the player counts as not found.
        if (!Objects.nonNull(portal) || portal.getPlane() != player.getPlane()) return false;

        FurnitureInteractor interactor = furniture.getInteractor();

        // When the interactor declines, the task returns true without clicking the portal.
        if (!interactor.shouldInteract(portal, home))
            return true;

        portal.interact(FurnitureFinder.ACTION);

        // The task's result is whatever handle reports after the portal action is sent.
        return interactor.handle(portal);
    }

    @Inject
    public FurnitureHandlingTask(SquireHomesPlugin plugin, FurnitureFinder furniture) {
        this.plugin = plugin;
        this.furniture = furniture;
    }
}
