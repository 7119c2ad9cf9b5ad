package gg.normetro.mahoghomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.mahoghomes.overlay.HomesInfoBox;
import gg.normetro.mahoghomes.tasks.ContractInfo;
import gg.normetro.mahoghomes.tasks.ContractTier;
import gg.normetro.mahoghomes.tasks.PlankSack;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.events.WidgetLoaded;

import org.junit.jupiter.api.Test;

class PluginJobsTest extends WorldTest {
    @Test
    void startCreatesTheTenTasksAddsTheOverlayAndReadsTheVarbits() {
        world.varbits.put(10554, 1);
        start(FALADOR_BANK);

        assertEquals(Set.of(plugin.tasks()), plugin.getManager().getTasks().stream().map(Task::getClass).collect(Collectors.toSet()));
        assertEquals(10, plugin.getManager().getTasks().size());
        assertTrue(client.getOverlayManager().getOverlays().get(0) instanceof HomesInfoBox);
        assertTrue(plugin.isIncomplete(10554));
        assertEquals(0, plugin.getVarbitTotal());
        assertFalse(sack().hasCounts());
        assertTrue(plugin.getStarted() != null && plugin.getLastChange() != null);
    }

    @Test
    void startWhileLoggedOutReadsNoVarbits() {
        world.varbits.put(10554, 1);
        world.gameState = GameState.LOGIN_SCREEN;
        start(FALADOR_BANK);

        assertFalse(plugin.isIncomplete(10554));
    }

    @Test
    void stopRemovesTheOverlayAndClearsContractAndVarbits() {
        world.varbits.put(10554, 1);
        startIn(ContractInfo.NORMAN);

        client.stop();

        assertNull(plugin.getCurrentHome());
        assertTrue(client.getOverlayManager().getOverlays().isEmpty());
        assertFalse(plugin.isIncomplete(10554));
        assertEquals(-1, plugin.getVarbitTotal());
        assertNull(plugin.getLastChange());
    }

    @Test
    void changedSettingChangesWhatTheTasksDo() {
        startIn(ContractInfo.NORMAN);
        world.visibleWidgets.add(458 << 16 | 1);
        assertEquals(List.of("Keyboard: 4"), tick());

        set("contract", ContractTier.ADEPT);

        assertEquals(ContractTier.ADEPT, plugin.getConfig().contract());
        assertEquals(List.of("Keyboard: 3"), tick());
    }

    @Test
    void overlayShowsRuntimeTaskBankSackContractAndCount() {
        startIn(ContractInfo.NORMAN);
        world.visibleWidgets.add(458 << 16 | 1);
        tick();
        set("sack", true);

        List<String> lines = client.renderOverlay();

        assertTrue(lines.contains(" 00:00:00"), lines::toString);
        assertTrue(lines.contains(" Building contract furniture"), lines::toString);
        assertTrue(lines.contains(" false"), lines::toString);
        assertTrue(lines.contains(" -1"), lines::toString);
        assertTrue(lines.contains(" Norman"), lines::toString);
        assertTrue(lines.contains(" 0"), lines::toString);

        set("sack", false);
        plugin.setCurrentHome(null);
        lines = client.renderOverlay();
        assertFalse(lines.contains(" -1") || lines.contains(" Norman"), lines::toString);
        assertEquals(7, lines.size());
    }

    @Test
    void chatMessageOnHiddenTextLeavesContractAndCount() {
        startIn(ContractInfo.NORMAN);

        client.getEventBus().post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Norman"));
        client.getEventBus().post(new ChatMessage(ChatMessageType.SPAM, "Norman"));

        assertEquals(ContractInfo.NORMAN, plugin.getCurrentHome());
        assertEquals(0, plugin.getCompletedCount());
    }

    @Test
    void varbitChangeCountsIncompleteFurnitureOfTheContract() {
        start(FALADOR_BANK);
        world.varbits.putAll(Map.of(10554, 1, 10555, 3, 10556, 2, 10557, 4));
        client.getEventBus().post(new VarbitChanged());
        assertEquals(-1, plugin.getVarbitTotal());

        plugin.setCurrentHome(ContractInfo.NORMAN);
        Instant before = plugin.getLastChange();
        client.getEventBus().post(new VarbitChanged());

        assertEquals(3, plugin.getVarbitTotal());
        assertFalse(plugin.getLastChange().isBefore(before));
    }

    @Test
    void widgetLoadedCountsTheTiersPlanksInTheOpenBank() {
        start(FALADOR_BANK);
        world.bank.add(new Item(8782, "Mahogany plank", 120));
        world.bank.add(new Item(8778, "Oak plank", 40));
        client.getEventBus().post(new WidgetLoaded());
        assertEquals(0, plugin.getBankCount());

        world.bankOpen = true;
        client.getEventBus().post(new WidgetLoaded());

        assertEquals(120, plugin.getBankCount());
    }

    @Test
    void inventorySetupCarriesBarsTheTiersPlanksHammerAndSaw() {
        start(FALADOR_BANK);
        set("contract", ContractTier.NOVICE);

        assertEquals(Map.of(2353, 2, "Oak plank", 24, 2347, 1, 8794, 1), plugin.getInventorySetup().getItems());
    }

    @Test
    void plankSackCountsAreUnknownUntilReadKeptWithin0To28AndFullAt28() {
        start(FALADOR_BANK);
        PlankSack sack = sack();
        assertEquals(-1, sack.countOf(ContractTier.EXPERT));
        assertFalse(sack.hasCounts());

        sack.add(3, 30);
        assertEquals(28, sack.countOf(ContractTier.EXPERT));
        assertTrue(sack.isFull(ContractTier.EXPERT));
        sack.subtract(3, 1);
        assertFalse(sack.isFull(ContractTier.EXPERT));
        sack.subtract(1, 5);
        assertEquals(0, sack.countOf(ContractTier.NOVICE));
        assertFalse(sack.hasCounts());
        sack.add(0, 1);
        sack.add(2, 1);
        assertTrue(sack.hasCounts());

        sack.reset();
        assertFalse(sack.hasCounts());
    }

    @Test
    void onlyValues1To4ButNot2AreIncompleteAndTheGainCountsFrom4() {
        world.varbits.putAll(Map.of(10554, 1, 10555, 2, 10556, 3, 10557, 4));
        start(FALADOR_BANK);
        assertTrue(plugin.isIncomplete(10554) && plugin.isIncomplete(10556) && plugin.isIncomplete(10557));
        assertFalse(plugin.isIncomplete(10555) || plugin.isIncomplete(1));
        assertEquals(1, plugin.calculateTotalGain());

        world.varbits.put(10557, 6);
        client.getEventBus().post(new VarbitChanged());
        assertEquals(3, plugin.calculateTotalGain());
        world.varbits.put(10557, 0);
        client.getEventBus().post(new VarbitChanged());
        assertEquals(0, plugin.calculateTotalGain());
    }

    @Test
    void hasEnoughPlanksTakesTheMostPlanksAndBarsOfTheContractOrTheDefault() {
        start(FALADOR_BANK);
        carry(2353, "Steel bar", 1);
        carry(8782, "Mahogany plank", 16);
        assertFalse(plugin.hasEnoughPlanks());
        carry(8782, "Mahogany plank", 1);
        assertTrue(plugin.hasEnoughPlanks());

        plugin.setCurrentHome(ContractInfo.TAU);
        assertFalse(plugin.hasEnoughPlanks());
        carry(2353, "Steel bar", 1);
        assertTrue(plugin.hasEnoughPlanks());

        world.inventory.removeIf(item -> item.getName().equals("Mahogany plank"));
        set("sack", true);
        sack().setMahogany(14);
        assertTrue(plugin.hasEnoughPlanks());
    }
}
