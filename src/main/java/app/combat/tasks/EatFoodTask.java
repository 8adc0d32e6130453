/*
 * Decides whether to eat and eats in the same call: shouldActivate returns false while current
 * health exceeds config.eatAt(); otherwise it takes the first inventory item offering the action
 * in string entry 1 and interacts with it using entry 0. Strings are decrypted once in the static
 * block, after the integer table, which decryptDes needs for its key length.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food")
public class EatFoodTask extends BaseTask {
    private static String[] stringTable;
    /**
     * Index 0 holds (0x1e ^ 6) & ~(0x61 ^ 0x79) = 0x18 & ~0x18 = 0, then 1, 2 and 8; only index 3
     * is read, by decryptDes.
     */
    private static int[] intConstants;

    static {
        initIntConstants();
        initStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[(0x1e ^ 6) & ~(0x61 ^ 0x79)] = (0x1e ^ 6) & ~(0x61 ^ 0x79);
        intConstants[" ".length()] = " ".length();
        intConstants["  ".length()] = "  ".length();
        intConstants["   ".length()] = 0x9b ^ 0x93;
    }

    @Override
    public boolean shouldActivate() {
        // The check is strictly greater, so equal health still eats: with eatAt 30, health 31
        // returns false and health 30 goes on to look for food.
        if (isGreater(Combat.getCurrentHealth(), config.eatAt())) return ((0x1e ^ 6) & ~(0x61 ^ 0x79)) != 0;
        var food = Inventory.getFirst(item -> {
            var action = stringTable[" ".length()];
            return item.hasAction(itemAction -> action.equals(itemAction));
        });
        // No item carrying the action means false, and nothing is clicked.
        if (isNull(food)) return ((0x1e ^ 6) & ~(0x61 ^ 0x79)) != 0;
        food.interact(stringTable[(0x1e ^ 6) & ~(0x61 ^ 0x79)]);
        // True is returned right after the interaction is issued, without waiting for its effect.
        return " ".length() != 0;
    }

    private static void initStrings() {
        stringTable = new String[" ".length() << " ".length()];
        stringTable[(0x1e ^ 6) & ~(0x61 ^ 0x79)] = decryptDes("", "");
        stringTable[" ".length()] = decryptDes("", "");
    }

    private static boolean isGreater(int current, int threshold) {
        return current > threshold;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Hashes the key, keeps the first 8 bytes as the DES key and decrypts the Base64 data; any
     * exception prints its trace and returns null.
     */
    private static String decryptDes(String data, String key) {
        try {
            var secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants["   ".length()]), "DES");
            var cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
