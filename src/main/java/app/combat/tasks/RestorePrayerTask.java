/*
 * Drinks from a matching inventory item when prayer points are at or below config.drinkPrayerAt(),
 * returning true only after that interaction and a short sleep. The four table strings come from
 * three decoders, XOR, AES and DES, run once in the static block after the integer table, which
 * decryptDes depends on for its key length. Entry 0 is the action sent to interact; entries 1 to 3
 * feed the item filter.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Restoring prayer", priority = 50)
public class RestorePrayerTask extends BaseTask {
    private static String[] stringTable;
    /**
     * Evaluates to 0, 4, 1, 2, 3 and 8 at indexes 0 to 5; index 5 is the 8-byte DES key length.
     */
    private static int[] intConstants;

    static {
        initIntConstants();
        initStrings();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static String decryptDes(String data, String key) {
        try {
            var secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants["     ".length()]), "DES");
            var cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean shouldActivate() {
        // Points above the threshold return false; equal points proceed, so with drinkPrayerAt 20
        // a reading of 20 drinks.
        if (isGreater(Prayers.getPoints(), config.drinkPrayerAt())) return ((0x1e ^ 6) & ~(0x61 ^ 0x79)) != 0;
        // Needs the action and a name containing either of the two filter words
        var prayerPotion = Inventory.getFirst((item) -> isNonZero(item.hasAction(stringTable[" ".length()]) ? " ".length() : 0)
            && (!isZero(item.getName()
            .toLowerCase()
            .contains(stringTable["  ".length()]) ? " ".length() : 0) || isNonZero(item.getName()
            .toLowerCase()
            .contains(stringTable["   ".length()]) ? " ".length() : 0)));
        if (isNull(prayerPotion)) return ((0x1e ^ 6) & ~(0x61 ^ 0x79)) != 0;
        prayerPotion.interact(stringTable[(0x1e ^ 6) & ~(0x61 ^ 0x79)]);
        // Pauses for sleep(0x36 ^ 0x32), that is sleep(4), after drinking and before reporting
        // success.
        sleep(0x36 ^ 0x32);
        return " ".length() != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        // Both sides reduce to 0: the index is 0x02 & ~0x43 and the value is (152 ^ 157) & ~0x45 =
        // 5 & ~0x45.
        intConstants[(0x76 ^ 0x4f ^ (0x10 ^ 0x2b)) & (0x2c ^ 0x4a ^ (0xe1 ^ 0xc4) ^ -" ".length())] = (13 + 8 - 13 + 144 ^ 21 + 74 - 15 + 77) & (0x89 ^ 0xb8 ^ (0x1c ^ 0x68) ^ -" ".length());
        intConstants[" ".length()] = 0x36 ^ 0x32;
        intConstants["  ".length()] = " ".length();
        intConstants["   ".length()] = "  ".length();
        intConstants["    ".length()] = "   ".length();
        intConstants["     ".length()] = 0x9b ^ 0x93;
    }

    private static boolean isGreater(int current, int threshold) {
        return current > threshold;
    }

    private static void initStrings() {
        // The length is 2 << 1 = 4, one slot per decoded string.
        stringTable = new String["  ".length() << " ".length()];
        stringTable[(0x1e ^ 6) & ~(0x61 ^ 0x79)] = decodeXor("", "");
        stringTable[" ".length()] = decryptAes("", "");
        stringTable["  ".length()] = decodeXor("", "");
        stringTable["   ".length()] = decryptDes("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Base64-decodes the data into UTF-8, then XORs each char with the key char at tmpPos modulo
     * the key length, so a 3-char key is applied as chars 0, 1, 2, 0, 1 and so on; unlike the
     * cipher helpers it has no catch, so malformed Base64 throws out of the static initializer.
     */
    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder()
            .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        var result = new StringBuilder();
        var keyChars = key.toCharArray();
        var tmpPos = (0x1e ^ 6) & ~(0x61 ^ 0x79);
        final char[] chars = data.toCharArray();
        final var length = chars.length;
        var index = (0x1e ^ 6) & ~(0x61 ^ 0x79);
        while (isLess(index, length)) {
            final var character = chars[index];
            result.append((char) (character ^ keyChars[tmpPos % keyChars.length]));
            index++;
            tmpPos++;
        }
        return String.valueOf(result);
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static String decryptAes(String data, String key) {
        try {
            var secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            var cipher = Cipher.getInstance("");
            // The literal 2 is Cipher.DECRYPT_MODE; the key is the full digest rather than a
            // truncated one.
            cipher.init("  ".length(), secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }
}
