/*
 * Looks up the first inventory item matching one decrypted string and performs the interaction
 * named by a second decrypted string on it. The static block fills the integer table before the
 * string table, because the DES helper reads its key length from the integer table and would
 * otherwise hit a null array inside its try and leave the entry null. Both tables are static,
 * shared by every instance and not written again after class loading. run returns false when no
 * item matches and true after interacting.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping empty vials", priority = 15)
public class DropEmptyVialsTask extends Task {
    /**
     * Holds 1, 0, 2 and 8 at indexes 0 to 3; index 2 is the cipher mode read by decryptAes and
     * index 3 the DES key length in bytes.
     */
    private static int[] intConstants;
    private static String[] stringTable;

    static {
        initIntConstants();
        initStrings();
    }

    public boolean run() {
        // The index expression reduces to 0x09 & ~0x09 = 0, so the first string table entry is the
        // lookup query.
        var vial = Inventory.getFirst(stringTable[(0x67 ^ 0x56 ^ (0xf9 ^ 0xc1)) & (0x37 ^ 0x2e ^ (0x7f ^ 0x6f) ^ -" ".length())]);
        // The same expression is 0, so this returns false when nothing matches and no interaction
        // is attempted.
        if (isNull(vial)) return ((0x67 ^ 0x56 ^ (0xf9 ^ 0xc1)) & (0x37 ^ 0x2e ^ (0x7f ^ 0x6f) ^ -" ".length())) != 0;
        vial.interact(stringTable[" ".length()]);
        return " ".length() != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Hashes the key string with MessageDigest and uses the whole digest as key bytes, then
     * decrypts the Base64-decoded data and returns it as UTF-8; any failure prints the stack trace
     * and returns null, which is stored as the table entry.
     */
    private static String decryptAes(String data, String key) {
        try {
            var secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            var cipher = Cipher.getInstance("");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants["  ".length()], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        stringTable = new String["  ".length()];
        stringTable[(0x67 ^ 0x56 ^ (0xf9 ^ 0xc1)) & (0x37 ^ 0x2e ^ (0x7f ^ 0x6f) ^ -" ".length())] = decryptDes("", "");
        stringTable[" ".length()] = decryptAes("", "");
    }

    /**
     * Works like decryptAes but truncates the digest with Arrays.copyOf to intConstants[3] = 0x9b
     * ^ 0x93 = 8 bytes, the key size DES requires.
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

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[(0x67 ^ 0x56 ^ (0xf9 ^ 0xc1)) & (0x37 ^ 0x2e ^ (0x7f ^ 0x6f) ^ -" ".length())] = " ".length();
        intConstants[" ".length()] = (0x67 ^ 0x56 ^ (0xf9 ^ 0xc1)) & (0x37 ^ 0x2e ^ (0x7f ^ 0x6f) ^ -" ".length());
        intConstants["  ".length()] = "  ".length();
        intConstants["   ".length()] = 0x9b ^ 0x93;
    }
}
