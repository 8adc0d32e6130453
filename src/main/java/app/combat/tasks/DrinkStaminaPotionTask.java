/*
 * Keeps run energy topped up. run() skips when a stamina boost is active or energy is at least 30.
 * Otherwise it takes the first inventory item matching one name prefix, or falls back to an item
 * that has a given action and whose name contains another string, then interacts with it and
 * sleeps. The item names and the action come from STRINGS, which is filled when the class loads.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina Potion")
public class DrinkStaminaPotionTask extends Task {

    private static final String[] STRINGS = new String[4];
    private static final int[] INTS = new int[5];

    static {
        INTS[0] = 30;
        INTS[1] = (((0xFF ^ 0xBD) & ~(0x7A ^ 0x4E)) & ((0xCB ^ 0x83) & ~(0x29 ^ 0x61) & (18 + 71 - 5 + 75 ^ (98 + 135 - 214 + 181 ^ 110 + 160 - 176 + 87) ^ -" ".length())));
        INTS[2] = "   ".length();
        INTS[3] = 1;
        INTS[4] = (((" ".length() << " ".length()) & ~(0x7 ^ 0x3)) | ((" ".length() << " ".length()) & (0x8E ^ 0xC)));
    }

    public DrinkStaminaPotionTask() {
        super();
    }

    static {
        // Static blocks run in source order, so INTS is already filled here, and its entries serve
        // as the STRINGS slot indices.
        DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[1]] = xorDecode("", "");
        DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[3]] = xorDecode("", "");
        DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[4]] = decrypt("", "");
        DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[2]] = decrypt("", "");
    }

    @Override
    public boolean run() {
        if (Movement.isStaminaBoosted()) {
            return DrinkStaminaPotionTask.INTS[1] != 0;
        }

        // An energy of 29 falls through to drinking, while 30 or more returns early.
        if (Movement.getRunEnergy() >= DrinkStaminaPotionTask.INTS[0]) {
            return DrinkStaminaPotionTask.INTS[1] != 0;
        }

        Item staminaPotion = Inventory.getFirst(item -> item.getName().startsWith(DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[2]]));
        if (staminaPotion == null) {
            // This is reached only when no item matches the prefix; if the fallback also finds
            // nothing, run() returns without interacting.
            staminaPotion = Inventory.getFirst(item -> item.hasAction(new String[] { DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[3]] }) && item.getName().contains(DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[4]]));
            if (staminaPotion == null) {
                return DrinkStaminaPotionTask.INTS[1] != 0;
            }
        }

        staminaPotion.interact(DrinkStaminaPotionTask.STRINGS[DrinkStaminaPotionTask.INTS[1]]);
        sleep(DrinkStaminaPotionTask.INTS[2]);

        // INTS[3] is 1, so a drink attempt returns true, while each early exit returns INTS[1] !=
        // 0.
        return DrinkStaminaPotionTask.INTS[3] != 0;
    }

    // Base64-decodes the input, then XORs it with the repeated key.
    private static String xorDecode(String encoded, String key) {
        final StringBuilder builder = new StringBuilder();
        // The input is replaced by its Base64-decoded UTF-8 text before any XOR, so the loop works
        // on the decoded characters.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        int keyIndex = DrinkStaminaPotionTask.INTS[1];
        final char[] keyChars = key.toCharArray();
        final char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = DrinkStaminaPotionTask.INTS[1];
        while (index < length) {
            final char c = chars[index];
            // keyIndex rises with index and the modulo wraps it, so a 3-character key repeats
            // every 3 characters of output.
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if ("   ".length() <= 0) {
                break;
            }
        }
        return String.valueOf(builder);
    }

    // Decrypts a Base64 ciphertext with a key derived from the digest of the given key string.
    private static String decrypt(final String encrypted, final String key) {
        try {
            // The key bytes are the digest of the key string, so their length is set by the digest
            // algorithm, not by the key's length.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(DrinkStaminaPotionTask.INTS[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, from algorithm lookup to decryption, is printed and turned into a null
            // return instead of an exception.
            ex.printStackTrace();
            return null;
        }
    }
}
