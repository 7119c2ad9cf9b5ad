package gg.normetro.mahoghomes;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.mahoghomes.overlay.HomesInfoBox;
import gg.normetro.mahoghomes.tasks.BankingTask;
import gg.normetro.mahoghomes.tasks.BuildContractFurnitureTask;
import gg.normetro.mahoghomes.tasks.CheckPlankSackTask;
import gg.normetro.mahoghomes.tasks.ContractInfo;
import gg.normetro.mahoghomes.tasks.ContractTier;
import gg.normetro.mahoghomes.tasks.DialogSpacebarTask;
import gg.normetro.mahoghomes.tasks.EmptySackTask;
import gg.normetro.mahoghomes.tasks.FinishingTask;
import gg.normetro.mahoghomes.tasks.GoUpStairsTask;
import gg.normetro.mahoghomes.tasks.HandleFurnitureTask;
import gg.normetro.mahoghomes.tasks.HomeObjectIds;
import gg.normetro.mahoghomes.tasks.PlankCounts;
import gg.normetro.mahoghomes.tasks.PlankSack;
import gg.normetro.mahoghomes.tasks.TravelToHouseTask;
import gg.normetro.mahoghomes.tasks.AssignmentTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.ChatMessageType;
import net.runelite.api.GameState;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@PluginDescriptor(
        name = "Squire Mahogany Homes",
        enabledByDefault = false
)
@SquireUtil
@Slf4j
public class SquireHomesPlugin extends SquirePlugin {
    private static String[] decodedStrings;

    // The strings must be decoded before the patterns below are compiled
    static {
        initDecodedStrings();
    }

    private static final Pattern completionPattern = Pattern.compile(decodedStrings[8]);

    private static final PlankCounts defaultCounts = new PlankCounts(0, 17, 0, 1);

    @Inject
    @Getter(AccessLevel.PUBLIC)
    private SquireHomesConfig config;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private HomesInfoBox infoBox;

    @Inject
    private PlankSack tracker;

    @Inject
    private EventBus eventBus;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    private int totalPoints;
    @Getter(AccessLevel.PUBLIC)
    private int varbitTotal;
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    private int completedCount;
    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    private ContractInfo currentHome;
    @Getter(AccessLevel.PUBLIC)
    private int bankCount;

    @Getter(AccessLevel.PUBLIC)
    private Instant lastChange;
    @Getter(AccessLevel.PUBLIC)
    private Instant started;

    private final HashMap<Integer, Integer> varbitValues = new HashMap<>();
    @Setter(AccessLevel.PUBLIC)
    private boolean stopRequested;

    @Getter(AccessLevel.PUBLIC)
    @Setter(AccessLevel.PUBLIC)
    private boolean overlayVisible;

    @Subscribe
    public void onVarbitChanged(VarbitChanged ev) {
        updateVarbitValues();
        final int incomplete = countIncompleteHomes();
        if (incomplete != varbitTotal) {
            varbitTotal = incomplete;
            lastChange = Instant.now();
        }
    }

    public boolean selectContractByName(String name) {
        name = Text.removeTags(name);
        if (!name.startsWith(decodedStrings[3])) return false;

        String contractName = name.split(decodedStrings[4])[2];
        if (contractName.contains(decodedStrings[5])) {
            contractName = contractName.split(decodedStrings[6])[0];
        }
        for (ContractInfo home : ContractInfo.values()) {
            if (home.getName().equalsIgnoreCase(contractName.trim())) {
                this.setCurrentHome(home);
                return true;
            }
        }

        return false;
    }

    int calculateTotalGain() {
        int maxChange = 0;

        for (int change : varbitValues.values()) {
            maxChange = Math.max(maxChange, change);
        }

        maxChange -= 4;
        if (maxChange < 0) {
            return 0;
        }

        return maxChange + 1;
    }

    private static boolean isNull(Object o1) {
        return o1 == null;
    }

    int countIncompleteHomes() {
        if (isNull(currentHome)) return -1;

        return (int) Arrays.stream(HomeObjectIds.values())
                .filter(id -> isIncomplete(id.getVarbit()))
                .count();
    }

    public SquireHomesPlugin() {
        varbitTotal = -1;
    }

    // Only the varbit values 1, 3 and 4 count as incomplete
    public boolean isIncomplete(int varbit) {
        final Integer value = varbitValues.get(varbit);
        if (isNull(value)) {
            return false;
        }
        return value == 1 || value == 3 || value == 4;
    }

    public int countContractItems() {
        ContractTier tier = config.contract();
        int amount = Inventory.getCount(tier.getItemName());

        if (config.sack()) {
            amount += tracker.countOf(tier);
        }

        return amount;
    }

    public void setBankCount(int i) {
        bankCount = i;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                HandleFurnitureTask.class,
                BuildContractFurnitureTask.class,
                GoUpStairsTask.class,
                FinishingTask.class,
                TravelToHouseTask.class,
                AssignmentTask.class,
                BankingTask.class,
                CheckPlankSackTask.class,
                EmptySackTask.class,
                DialogSpacebarTask.class
        };
    }

    @Override
    protected void onStart() {
        tracker.reset();
        eventBus.register(tracker);
        started = Instant.now();
        overlayManager.add(infoBox);
        if (Static.getClient().getGameState() == GameState.LOGGED_IN) {
            Static.getClientThread().invoke(this::updateVarbitValues);
        }

        lastChange = Instant.now();
        varbitTotal = 0;
        currentHome = null;
    }

    @Override
    protected void onStop() {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
        currentHome = null;

        lastChange = null;
        varbitTotal = -1;
        varbitValues.clear();

        setStopRequested(false);
    }

    public InventorySetup getInventorySetup() {
        InventorySetup setup = new InventorySetup();
        setup.add(2353, 2);
        setup.add(config.contract().getItemName(), 24);
        setup.add(2347, 1);
        setup.add(8794, 1);
        return setup;
    }

    @Subscribe
    private void onWidgetLoaded(WidgetLoaded ev)
    {
        if (Bank.isOpen()) {
            setBankCount(Bank.getCount(true, config.contract().getItemName()));
        }
    }

    @Provides
    SquireHomesConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHomesConfig.class);
    }

    public boolean hasEnoughPlanks() {
        PlankCounts counts = getPlankCounts();
        int steelBars = Inventory.getCount(2353);
        int planks = countContractItems();

        return steelBars >= counts.getMaxSteelBars() && planks >= counts.getMaxPlanks();
    }

    public PlankCounts getPlankCounts() {
        ContractInfo home = getCurrentHome();
        return isNull(home) ? defaultCounts
                : home.getRequirements().forTier(config.contract().getTier());
    }

    @Subscribe
    public void onChatMessage(ChatMessage ev) {
        if (ev.getType().equals(ChatMessageType.SPAM) && ev.getMessage().contains(decodedStrings[0])) {
            setStopRequested(false);
        }

        if (!ev.getType().equals(ChatMessageType.GAMEMESSAGE)) {
            return;
        }

        if (ev.getMessage().contains(decodedStrings[1])) {
            tracker.add(config.contract().ordinal(), 28);
        }

        if (ev.getMessage().contains(decodedStrings[2])) {
            setStopRequested(true);
        }

        String name = Text.removeTags(ev.getMessage());
        if (completionPattern.matcher(name).matches()) {
            // reset current contract
            setCurrentHome(null);
            completedCount += 1;
            totalPoints += calculateTotalGain();
        }

        selectContractByName(name);
    }

    private static String decryptDigestCipher(String input, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decodedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int j = 0;
        for (char x : input.toCharArray()) {
            result.append((char) (x ^ keyArray[j % keyArray.length]));
            j++;
        }
        return String.valueOf(result);
    }

    public boolean isAllComplete() {
        return Stream.of(HomeObjectIds.values())
                .flatMap(id -> id.getObjectIds().stream())
                .noneMatch(HomeObjectIds::isPresent);
    }

    private static void initDecodedStrings() {
        decodedStrings = new String[9];
        decodedStrings[0] = decryptDigestCipher("", "");
        decodedStrings[1] = decryptDecryptDes("", "");
        decodedStrings[2] = decodeXor("", "");
        decodedStrings[3] = decryptDigestCipher("", "");
        decodedStrings[4] = decryptDecryptDes("", "");
        decodedStrings[5] = decryptDecryptDes("", "");
        decodedStrings[6] = decryptDecryptDes("", "");
        decodedStrings[7] = decryptDecryptDes("",
                "");
        decodedStrings[8] = decodeXor("",
                "");
    }

    private static String decryptDecryptDes(String input, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decodedBytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void updateVarbitValues() {
        varbitValues.clear();
        for (HomeObjectIds id : HomeObjectIds.values()) {
            varbitValues.put(id.getVarbit(), Static.getClient().getVarbitValue(id.getVarbit()));
        }
    }
}
