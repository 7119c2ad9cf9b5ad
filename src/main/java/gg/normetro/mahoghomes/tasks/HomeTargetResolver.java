package gg.normetro.mahoghomes.tasks;

import gg.normetro.mahoghomes.SquireHomesPlugin;

import java.util.Arrays;
import java.util.function.Predicate;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

public class HomeTargetResolver {
    // the furniture's build, repair and remove actions
    public static final Predicate<String> actionFilter = action -> action.startsWith("Build")
            || action.startsWith("Repair") || action.startsWith("Remove");

    private final SquireHomesPlugin plugin;

    @Getter
    private final InteractionStrategy strategy = new InteractionStrategy();
    @Getter
    private final HomeTask homeTask = new HomeTask();

    @Inject
    public HomeTargetResolver(SquireHomesPlugin plugin) {
        this.plugin = plugin;
    }

    // the nearest object of the furniture whose varbit is incomplete
    public TileObject findTarget() {
        int[] ids = Arrays.stream(HomeObjectIds.values())
                .filter(furniture -> plugin.isIncomplete(furniture.getVarbit()))
                .flatMap(furniture -> furniture.getObjectIds().stream())
                .mapToInt(Integer::intValue)
                .toArray();
        return TileObjects.getNearest(ids);
    }

    public class HomeTask {
        // walks toward the target, the walker taking the stairs, or with no target into the area
        public boolean moveTo(WorldArea area) {
            TileObject target = findTarget();
            if (target != null) {
                Movement.walkTo(target);
                return true;
            }
            if (area.contains(Players.getLocal())) {
                return false;
            }
            Movement.walkTo(area.getCenter());
            return true;
        }
    }
}
