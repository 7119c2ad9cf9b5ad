package gg.normetro.mahoghomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.mahoghomes.tasks.BankMethod;
import gg.normetro.mahoghomes.tasks.ContractInfo;
import gg.normetro.mahoghomes.tasks.ContractTier;
import gg.normetro.mahoghomes.tasks.Location;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.VarbitChanged;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

class TaskJobsTest extends WorldTest {
    static final WorldPoint VARROCK = new WorldPoint(3220, 3440, 0);

    String task() {
        return plugin.getManager().getCurrentTask();
    }

    @Test
    void assignmentTalksToTheClosestContractorAndPicksTheTiersOption() {
        world.npcs.add(new NPC(10399, "Marlo", Location.MARLO.getWorldPoint(), "Talk-to"));
        start(new WorldPoint(3236, 3471, 0));
        assertEquals(List.of("Marlo: [null]"), tick());

        world.dialogOpen = true;
        world.dialogContinue = Client.Continue.PLAYER;
        assertEquals(List.of("Dialog: continue"), tick());
        world.dialogContinue = null;
        set("contract", ContractTier.ADEPT);
        assertEquals(List.of("Dialog: [PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_THREE, PLAYER_CONTINUE, NPC_CONTINUE]"), tick());
        assertEquals("Getting Assignment", task());
    }

    @Test
    void assignmentCastsNpcContactOrWalksToTheClosestContractorOrAmy() {
        start(VARROCK);
        tick();
        assertEquals(Location.MARLO.getWorldPoint(), here());

        set("bankMethod", BankMethod.FALADOR);
        world.npcs.add(new NPC(10398, "Amy", Location.AMY.getWorldPoint(), "Talk-to"));
        tick();
        assertEquals(Location.AMY.getWorldPoint(), here());

        set("contact", true);
        assertEquals(List.of("Magic: NPC_CONTACT 1 57"), tick());
        world.localPlayer.setAnimation(4413);
        assertEquals(List.of(), tick());
        assertEquals("Getting Assignment", task());
    }

    @Test
    void assignmentGoesOnAfterALevelUp() {
        world.npcs.add(new NPC(10399, "Marlo", Location.MARLO.getWorldPoint(), "Talk-to"));
        start(new WorldPoint(3236, 3471, 0));
        world.dialogOpen = true;
        world.dialogContinue = Client.Continue.LEVEL_UP;

        assertEquals(List.of("Dialog: continue", "Dialog: continue", "Marlo: [null]"), tick());
    }

    void stockBank() {
        world.bankOpen = true;
        world.bank.add(new Item(2347, "Hammer", 5));
        world.bank.add(new Item(8794, "Saw", 5));
        world.bank.add(new Item(2353, "Steel bar", 10));
        world.bank.add(new Item(8782, "Mahogany plank", 100));
    }

    List<String> inventory() {
        return world.inventory.stream().map(Item::getName).distinct().toList();
    }

    @Test
    void bankingTakesHammerSawAndPlanksThenClosesAndTheTravelBegins() {
        startIn(ContractInfo.NORMAN);
        world.localPlayer.setWorldLocation(FALADOR_BANK);
        stockBank();
        set("barAmount", 0);

        tick();
        assertEquals(List.of("Hammer"), inventory());
        tick();
        assertEquals(List.of("Hammer", "Saw"), inventory());
        tick();
        assertEquals(List.of("Hammer", "Saw", "Mahogany plank"), inventory());
        assertEquals(28, world.inventory.size());
        assertEquals("Banking", task());

        tick();
        assertFalse(world.bankOpen);
        assertEquals(ContractInfo.NORMAN.getLocation(), here());
    }

    @Test
    void bankingPutsThePlanksBackForSteelBarsAndFillsTheSack() {
        startIn(ContractInfo.NORMAN);
        world.localPlayer.setWorldLocation(FALADOR_BANK);
        stockBank();
        carry(2347, "Hammer", 1);
        carry(8794, "Saw", 1);
        carry(8782, "Mahogany plank", 5);

        tick();
        assertEquals(List.of("Hammer", "Saw"), inventory());
        assertEquals(105, world.bank.get(3).getQuantity());

        set("barAmount", 0);
        set("sack", true);
        knownSack(0);
        carry(24882, "Plank sack", 1);
        tick();
        assertEquals(List.of("Plank sack: menu 9 1007 2 983043"), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(1, tick().size());
    }

    @Test
    void bankingWalksToTheBankOfItsMethodOrTeleportsWithACape() {
        startIn(ContractInfo.JESS);
        world.localPlayer.setWorldLocation(VARROCK);
        tick();
        assertEquals(BankLocation.VARROCK_WEST_BANK.getArea().getCenter(), here());

        plugin.setCurrentHome(ContractInfo.LARRY);
        world.localPlayer.setWorldLocation(VARROCK);
        tick();
        assertEquals(BankLocation.FALADOR_EAST_BANK.getArea().getCenter(), here());

        plugin.setCurrentHome(ContractInfo.JESS);
        world.localPlayer.setWorldLocation(VARROCK);
        set("bankMethod", BankMethod.CRAFTING_GUILD);
        world.equipment.add(new Item(9780, "Crafting cape", 1));
        assertEquals(List.of("Crafting cape: []"), tick());
        assertEquals(VARROCK, here());

        world.equipment.clear();
        tick();
        assertEquals(BankLocation.FALADOR_EAST_BANK.getArea().getCenter(), here());
    }

    @Test
    void bankingDoesNothingInTheHomeOrWhenSupplied() {
        startIn(ContractInfo.JESS);
        tick();
        assertEquals(ContractInfo.JESS.getLocation(), here());

        world.localPlayer.setWorldLocation(FALADOR_BANK);
        carry(2353, "Steel bar", 2);
        carry(8782, "Mahogany plank", 17);
        tick();
        assertEquals("Traveling To House", task());
    }

    @Test
    void travelWalksToTheHomesNpcOrElseToTheHome() {
        startIn(ContractInfo.NORMAN);
        carry(2353, "Steel bar", 1);
        carry(8782, "Mahogany plank", 16);
        world.localPlayer.setWorldLocation(FALADOR_BANK);
        tick();
        assertEquals(ContractInfo.NORMAN.getLocation(), here());

        WorldPoint norman = new WorldPoint(3040, 3346, 0);
        world.npcs.add(new NPC(10402, "Norman", norman, "Talk-to"));
        world.localPlayer.setWorldLocation(FALADOR_BANK);
        tick();
        assertEquals(norman, here());
        assertEquals("Traveling To House", task());
    }

    @Test
    void goUpStairsMovesToTheFurnitureOnTheOtherPlaneOrIntoTheHome() {
        world.varbits.put(10554, 1);
        WorldPoint upstairs = new WorldPoint(3036, 3343, 1);
        world.objects.add(new TileObject(40001, "Bed space", upstairs, "Build"));
        startIn(ContractInfo.NORMAN);

        assertEquals(List.of(), tick());
        assertEquals(upstairs, here());
        assertEquals("Going up stairs", task());

        world.varbits.put(10554, 0);
        client.getEventBus().post(new VarbitChanged());
        tick();
        assertEquals(ContractInfo.NORMAN.getArea().getCenter(), here());
    }

    @Test
    void handleFurnitureActsOnTheIncompleteFurnitureUnlessBusy() {
        world.varbits.put(10554, 3);
        world.varbits.put(10555, 2);
        world.objects.add(new TileObject(40002, "Table", new WorldPoint(3037, 3344, 0), "Repair"));
        world.objects.add(new TileObject(40001, "Bed", new WorldPoint(3039, 3345, 0), "Examine", "Repair"));
        startIn(ContractInfo.NORMAN);

        assertEquals(List.of("Bed: Repair"), tick());
        assertEquals("Handling furniture", task());

        world.localPlayer.setAnimation(3676);
        assertEquals(List.of(), tick());
    }

    @Test
    void buildTypesTheTiersKeyOnlyWithTheBuildMenuShown() {
        startIn(ContractInfo.NORMAN);
        assertEquals(List.of(), tick());

        world.visibleWidgets.add(458 << 16 | 1);
        assertEquals(List.of("Keyboard: 4"), tick());
        assertEquals("Building contract furniture", task());
    }

    @Test
    void finishingTalksToTheOwnerAndContinuesTheDialog() {
        world.npcs.add(new NPC(10402, "Norman", new WorldPoint(3040, 3346, 0), "Talk-to"));
        startIn(ContractInfo.NORMAN);
        assertEquals(List.of("Norman: [null]"), tick());
        assertEquals("Finishing Task", task());

        world.dialogOpen = true;
        assertEquals(List.of("Dialog: [PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE]"), tick());
    }

    @Test
    void finishingOnPlane1TakesTheHomesObjectDownAndWaits() {
        world.objects.add(new TileObject(40091, "Staircase", new WorldPoint(3036, 3346, 1), "Climb-down"));
        startIn(ContractInfo.NORMAN);
        world.localPlayer.setWorldLocation(new WorldPoint(3038, 3344, 1));

        assertEquals(List.of("Staircase: [null]"), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());
        assertEquals(List.of("Staircase: [null]"), tick());

        world.localPlayer.setWorldLocation(new WorldPoint(3038, 3344, 0));
        assertEquals(List.of(), tick());
    }

    @Test
    void checkSackChecksTheSackInTheInventoryWhileItsCountsAreUnknown() {
        startIn(ContractInfo.NORMAN);
        carry(24882, "Plank sack", 1);
        assertEquals(List.of(), tick());

        set("sack", true);
        assertEquals(List.of("Plank sack: []"), tick());
        assertEquals("Checking plank sack", task());
    }

    @Test
    void emptySackTakesWhatTheFreeSlotsHoldOffTheCount() {
        startIn(ContractInfo.NORMAN);
        set("sack", true);
        carry(24882, "Plank sack", 1);
        knownSack(28);

        assertEquals(List.of("Plank sack: [null]"), tick());
        assertEquals(1, sack().countOf(ContractTier.EXPERT));

        sack().setMahogany(28);
        carry(8782, "Mahogany plank", 18);
        tick();
        assertEquals(List.of(), tick());
        assertEquals(28, sack().countOf(ContractTier.EXPERT));
    }

    @Test
    void dialogSpacebarContinuesOnlyOtherDialogs() {
        startIn(ContractInfo.NORMAN);
        world.dialogContinue = Client.Continue.OTHER;
        assertEquals(List.of("Dialog: continue"), tick());
        assertEquals("Dialog Spacebar", task());

        world.dialogContinue = Client.Continue.NPC;
        assertEquals(List.of(), tick());
    }
}
