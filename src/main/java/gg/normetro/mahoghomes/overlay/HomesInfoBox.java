package gg.normetro.mahoghomes.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.tasks.ContractInfo;
import gg.normetro.mahoghomes.tasks.PlankSack;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.items.Bank;

public class HomesInfoBox extends OverlayPanel {

    // Overlay texts, decoded once when the class loads
    private static String[] strings;

    private static final String title;


    static {
        initStrings();
        title = strings[10];
    }

    private final SquireHomesPlugin plugin;
    private final TaskManager taskManager;
    private final PlankSack tracker;

    @Inject
    private HomesInfoBox(SquireHomesPlugin plugin, PlankSack tracker) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        this.tracker = tracker;

        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    private static void initStrings() {
        strings = new String[11];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptCipher("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptXor("", "");
        strings[7] = decryptCipher("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptCipher("", "");
        strings[10] = decryptXor("", "");
    }

    // Base64 text decrypted with DES, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text decrypted with the full digest of the key
    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text XORed character by character with the repeating key
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(strings[0])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[1])
                .right(strings[2])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[3])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[5])
                .right(String.valueOf(Bank.isOpen()))
                .build());

        if (plugin.getConfig().sack()) {
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(strings[6])
                    .right(String.valueOf(tracker.countOf(plugin.getConfig().contract())))
                    .build());
        }

        ContractInfo contract = plugin.getCurrentHome();

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[7])
                .right(contract != null ? Text.titleCase(contract) : strings[8])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[9])
                .right(String.valueOf(plugin.getCompletedCount()))
                .build());

        panelComponent.setPreferredSize(new Dimension(278, 0));



        return super.render(graphics);
    }

    public long estimateHourly(int amount) {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        return !duration.isZero()
                ? (int) ((amount * (double) Duration.ofHours(1).toMillis()) / duration.toMillis())
                : 0;
    }

}
