package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;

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


    @Inject
    public TravelToHouseTask(SquireHomesPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean run() {
        if (Game.getState() != GameState.LOGGED_IN || Bank.isOpen())
            return false;

        ContractInfo contract = plugin.getCurrentHome();

        if (contract == null)
            return false;

        Player local = Players.getLocal();

        if (contract.getArea().contains2D(local.getWorldLocation()))
            return false;

        if (!Movement.shouldWalk())
            return false;

        NPC owner = NPCs.getNearest(contract.getNpcId());

        WorldPoint target = owner == null
                ? contract.getLocation()
                : owner.getWorldLocation();

        Movement.walkTo(target);

        return true;
    }
}
