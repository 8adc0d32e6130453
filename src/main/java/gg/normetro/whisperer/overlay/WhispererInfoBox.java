/*
 * Builds a bottom-left overlay panel that shows a title and rows for a header pair, run time,
 * current task, status, enabled flag and tick count. Every label comes from a static string table
 * that is filled once at class load. The constants array is built first, and its entries then
 * serve as the table size and as indices while each label is recovered by one of three decoders:
 * Base64 plus XOR, DES, or a digest-keyed cipher. Each frame, render reads live values from the
 * plugin, task manager, enabled state and tick counter and passes the built components to the
 * parent panel to draw.
 */
package gg.normetro.whisperer.overlay;

import com.google.inject.Inject;

import app.combat.tasks.EnabledState;
import app.combat.tasks.PrayerTracker;
import app.combat.tasks.TickCounter;
import app.combat.tasks.TentacleDodgeTask;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.SquireWhisperer;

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

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WhispererInfoBox extends OverlayPanel {
    private final EnabledState enabledState;
    private final PrayerTracker prayerTracker;
    private final TaskManager taskManager;
    private final SquireWhisperer squireWhisperer;
    private final TentacleDodgeTask tentacleDodgeTask;
    private final TickCounter tickCounter;

    @Inject
    public WhispererInfoBox(SquireWhisperer squireWhisperer, PrayerTracker prayerTracker, TentacleDodgeTask tentacleDodgeTask, EnabledState enabledState, TickCounter tickCounter) {
        this.squireWhisperer = squireWhisperer;
        this.prayerTracker = prayerTracker;
        // The task manager is taken from the plugin once here, so render keeps reading the manager
        // that existed at construction.
        this.taskManager = squireWhisperer.getManager();
        this.tentacleDodgeTask = tentacleDodgeTask;
        this.enabledState = enabledState;
        this.tickCounter = tickCounter;

        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.MED);
    }

    // Scales a count to a per-hour rate over the plugin's running time.
    public long perHour(int gained) {
        // The rate is measured from the plugin's recorded start time, the same origin the run-time
        // row in render uses.
        Duration timeRan = Duration.between(squireWhisperer.getStarted(), Instant.now());

        // A zero duration returns 0 so the division below never runs with a zero-millisecond
        // divisor.
        if (timeRan.isZero()) {
            return 0;
        } else {
            // The division is done in double and truncated to int. For example, 30 gained over 30
            // minutes gives 30 * 3,600,000 / 1,800,000 = 60.
            return (int) ((double) gained * Duration.ofHours(1).toMillis() / timeRan.toMillis());
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null skips the panel entirely, so none of the rows below are built while
        // painting is disabled.
        if (squireWhisperer.isPaintDisabled()) {
            return null;
        }

        String title = strings[0];

        // The panel gets a 10-pixel inset on every side. The preferred width below is 213 pixels,
        // and its height of 0 leaves the height to the rows.
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(title)
                .build());
        panelComponent.setPreferredSize(new Dimension(193 + 20, 0));

        // Every row pairs a label taken from the strings table (indices 1 to 7 in order) with a
        // value read live on this frame.
        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[1])
                .right(strings[2])
                .build());

        // The elapsed time is recomputed on every frame, so the displayed run time keeps advancing
        // while the overlay is visible.
        Duration timeRan = Duration.between(squireWhisperer.getStarted(), Instant.now());
        final String timeRanFormatted = Time.format(timeRan);

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[3])
                .right(timeRanFormatted)
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[4])
                .right(this.taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[5])
                .right(String.valueOf(squireWhisperer.getStatus()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[6])
                .right(String.valueOf(enabledState.getEnabled()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(strings[7])
                .right(String.valueOf(tickCounter.getTicks()))
                .build());

        // The parent render draws the title and line components added above.
        return super.render(graphics);
    }

    /**
     * This table holds eight entries, indexed 0 to 7, and is written once by initStrings. If a
     * decoder hits an exception, its slot holds null.
     */
    private static String[] strings;

    /**
     * These values are used as indices and sizes by the string setup and decoders. Several are
     * computed at load, for example 11 ^ 1 = 10 and 150 ^ 158 = 8.
     */
    private static int[] constants;

    static {
        // initConstants must run first, because initStrings sizes and indexes the table through
        // the constants array, which would still be null otherwise.
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[12];
        constants[0] = 0;
        constants[1] = 11 ^ 1;
        constants[2] = 193;
        constants[3] = 20;
        constants[4] = " ".length();
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 64 ^ 70;
        constants[10] = 7;
        constants[11] = 150 ^ 158;
    }

    // Decrypts the overlay labels once when the class loads.
    private static void initStrings() {
        // The table size comes from constants[11], which is 8. The indices used below come from
        // constants[0] and constants[4] to constants[10] and resolve to 0 through 7.
        strings = new String[constants[11]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[4]] = decryptDefault("", "");
        strings[constants[5]] = decryptDefault("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = decryptDefault("", "");
        strings[constants[8]] = decryptDefault("", "");
        strings[constants[9]] = decodeXor("", "");
        strings[constants[10]] = decodeXor("", "");
    }

    private static String decodeXor(String encoded, String key) {
        // The input is first Base64-decoded back into a UTF-8 string, and the XOR is then applied
        // to its characters.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int outerCount = constants[0];
        char[] encodedChars = encoded.toCharArray();
        int encodedLength = encodedChars.length;
        int innerCount = constants[0];

        while (isLessThan(innerCount, encodedLength)) {
            char encodedChar = encodedChars[innerCount];
            // The key repeats cyclically. With a three-character key, the fifth character (count
            // 4) is XORed with key character 4 % 3 = 1.
            sb.append((char) (encodedChar ^ keyChars[outerCount % keyChars.length]));
            ++outerCount;
            ++innerCount;
        }

        return String.valueOf(sb);
    }

    private static String decryptDes(String encoded, String password) {
        try {
            String algorithm = "";
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // The digest is cut or zero-padded to constants[11] = 8 bytes, which is the key length
            // DES requires.
            byte[] digestedKey = Arrays.copyOf(md.digest(password.getBytes(StandardCharsets.UTF_8)), constants[11]);
            SecretKeySpec keySpec = new SecretKeySpec(digestedKey, "DES");
            String algo = "DES";
            Cipher cipher = Cipher.getInstance(algo);
            // Mode constants[5] is 2, the value Cipher defines as DECRYPT_MODE.
            cipher.init(constants[5], keySpec);
            byte[] decodedEncrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decodedEncrypted);
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = sb.append(new String(decrypted, StandardCharsets.UTF_8));
            return sb2.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static String decryptDefault(String encoded, String password) {
        String algorithm = "";
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // Unlike decryptDes, this method uses the full digest as the key, so the key length
            // equals the digest's output length.
            byte[] digestedKey = md.digest(password.getBytes(StandardCharsets.UTF_8));
            String algorithm2 = "";
            SecretKeySpec keySpec = new SecretKeySpec(digestedKey, algorithm2);
            String algo = "";
            Cipher cipher = Cipher.getInstance(algo);
            // As in decryptDes, constants[5] = 2 initializes the cipher for decryption.
            cipher.init(constants[5], keySpec);
            byte[] decodedEncrypted = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decodedEncrypted);
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = sb.append(new String(decrypted, StandardCharsets.UTF_8));
            return sb2.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
