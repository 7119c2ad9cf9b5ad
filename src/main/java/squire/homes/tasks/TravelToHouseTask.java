/*
 * Walks the player toward the selected home when logged in, with the bank closed and the player
 * outside that home's area. The target is the nearest NPC with the home's NPC id, or the home's
 * fixed location if none is found. The task returns true only after issuing a walk and false for
 * every skipped case.
 */
package squire.homes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.util.Objects;

import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Traveling To House", priority = 10, blocking = true)
public class TravelToHouseTask extends Task {
    private final SquireHomesPlugin plugin;

    @Override
    public boolean run() {
        if (Game.getState() != GameState.LOGGED_IN || Bank.isOpen()) return false;

        DialogState home = plugin.getSelectedHome();
        if (Objects.isNull(home)) return false;
        
        Player player = Players.getLocal();

        // Once the player is inside the area, travel is complete, so the task reports no work.
        if (home.getArea().contains2D(player.getWorldLocation()))
            return false;

        if (!Movement.shouldWalk())
            return false;

        NPC estate = NPCs.getNearest(home.getNpcId());
        // A null result from the NPC lookup falls back to the home's stored location as the walk
        // target.
        WorldPoint travelTarget = Objects.isNull(estate) ? home.getLocation() : estate.getWorldLocation();

        Movement.walkTo(travelTarget);

        return true;
    }

    @Inject
    public TravelToHouseTask(SquireHomesPlugin plugin) {
        this.plugin = plugin;
    }
}
