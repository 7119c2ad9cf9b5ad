package gg.normetro.mahoghomes.tasks;

import java.util.Arrays;
import java.util.Comparator;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

// The contractors who hand out contracts
@Getter
@RequiredArgsConstructor
public enum Location {
    AMY("Amy", new WorldPoint(2989, 3365, 0)),
    MARLO("Marlo", new WorldPoint(3240, 3471, 0)),
    ELLIE("Ellie", new WorldPoint(2635, 3294, 0)),
    ANGELO("Angelo", new WorldPoint(1782, 3626, 0));

    private final String npcName;
    private final WorldPoint worldPoint;

    public static Location closestTo(WorldPoint point) {
        return Arrays.stream(values())
                .min(Comparator.comparingInt(location -> location.worldPoint.distanceTo(point)))
                .orElse(AMY);
    }
}
