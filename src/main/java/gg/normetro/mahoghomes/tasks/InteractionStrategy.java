package gg.normetro.mahoghomes.tasks;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;

public class InteractionStrategy {
    // act now when the player is idle and the target stands in the contract's home
    public boolean interactWith(TileObject target, ContractInfo contract) {
        Player local = Players.getLocal();
        return !local.isAnimating() && !local.isMoving()
                && contract.getArea().contains2D(target.getWorldLocation());
    }

    // the click did the work when the target was within reach
    public boolean canUse(TileObject target) {
        return Reachable.isInteractable(target);
    }
}
