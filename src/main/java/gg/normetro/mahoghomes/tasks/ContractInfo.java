package gg.normetro.mahoghomes.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

// The homes a contract sends the player to
@Getter
@RequiredArgsConstructor
public enum ContractInfo {
    NORMAN("Norman", new WorldArea(3034, 3341, 8, 7, 0), new WorldPoint(3038, 3344, 0), 10402, 40091,
            new ContractRequirements(new PlankCounts(9, 14, 0, 1), new PlankCounts(9, 14, 0, 1),
                    new PlankCounts(10, 16, 0, 1), new PlankCounts(10, 16, 0, 1))),
    LARRY("Larry", new WorldArea(3033, 3360, 7, 8, 0), new WorldPoint(3036, 3364, 0), 10403, 40092,
            new ContractRequirements(new PlankCounts(8, 13, 0, 1), new PlankCounts(8, 13, 0, 1),
                    new PlankCounts(9, 15, 1, 1), new PlankCounts(9, 15, 1, 1))),
    TAU("Tau", new WorldArea(3043, 3341, 7, 7, 0), new WorldPoint(3046, 3344, 0), 10404, 40093,
            new ContractRequirements(new PlankCounts(7, 12, 0, 1), new PlankCounts(7, 12, 0, 1),
                    new PlankCounts(8, 14, 0, 2), new PlankCounts(8, 14, 0, 2))),
    JESS("Jess", new WorldArea(3236, 3446, 8, 8, 0), new WorldPoint(3240, 3450, 0), 10405, 40094,
            new ContractRequirements(new PlankCounts(10, 15, 0, 1), new PlankCounts(10, 15, 0, 1),
                    new PlankCounts(11, 17, 1, 2), new PlankCounts(11, 17, 1, 2)));

    private final String name;
    private final WorldArea area;
    private final WorldPoint location;
    // the owner, who takes the finished contract
    private final int npcId;
    // the way down from the upper floor
    private final int objectId;
    private final ContractRequirements requirements;
}
