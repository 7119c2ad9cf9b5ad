package gg.normetro.mahoghomes.tasks;

import java.util.List;

import lombok.Getter;

import net.unethicalite.api.entities.TileObjects;

// The home furniture that awaits work: its varbit, and the objects it shows in each home while it waits
@Getter
public enum HomeObjectIds {
    BED(10554, 40001, 40011, 40021, 40031),
    TABLE(10555, 40002, 40012, 40022, 40032),
    WARDROBE(10556, 40003, 40013, 40023, 40033),
    CLOCK(10557, 40004, 40014, 40024, 40034);

    private final int varbit;
    private final List<Integer> objectIds;

    HomeObjectIds(int varbit, Integer... objectIds) {
        this.varbit = varbit;
        this.objectIds = List.of(objectIds);
    }

    public static boolean isPresent(int id) {
        return TileObjects.getNearest(id) != null;
    }
}
