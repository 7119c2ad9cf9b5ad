// Stand-in for the client's scripting API, no part of the plugin: the banks of the plain world.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

@Getter
@RequiredArgsConstructor
public enum BankLocation {
    FALADOR_EAST_BANK(new WorldArea(3009, 3353, 10, 6, 0)),
    VARROCK_WEST_BANK(new WorldArea(3180, 3433, 6, 15, 0)),
    ARDOUGNE_SOUTH_BANK(new WorldArea(2649, 3280, 8, 7, 0)),
    HOSIDIUS_BANK(new WorldArea(1748, 3597, 5, 6, 0));

    private final WorldArea area;

    // the bank whose centre is nearest the player
    public static BankLocation getNearest() {
        return Arrays.stream(values())
                .min(Comparator.comparingInt(bank -> bank.area.getCenter().distanceTo(Players.getLocal().getWorldLocation())))
                .orElseThrow();
    }
}
