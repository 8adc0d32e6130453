/*
 * Uses the first inventory item matching either of two ids, but only when varbit 5361 is zero or
 * negative, passing it an action string decrypted in the static block. The method returns true
 * only when it has interacted with the item. Otherwise it returns false without side effects.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart")
public class UsingImbuedHeartTask extends BaseTask
{
    private static String[] stringConstants;

    static {
        initStringConstants();
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }    
        
    @Override
    public boolean shouldActivate()
    {
        // Either id qualifies, and the first match in inventory order is the one used.
        Item heart = Inventory.getFirst(20724, 27641);
        if (isNull(heart))
            return false;
        // a positive varbit value means the heart is still on cooldown
        if (isPositive(Vars.getBit(5361)))
            return false;
        // The action is the decrypted constant, or null if decryption failed when the class
        // loaded.
        heart.interact(stringConstants[0]);
        return true;
    }
	
	// decodes an embedded Base64 Blowfish string, the key being the MD5 of the password
	private static String decryptBlowfish(final String encrypted, final String password) {
        try {
            // Hashing the password with MD5 always gives a 16-byte key, whatever the password
            // length.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE. The cipher uses the provider's default mode and
            // padding for "Blowfish".
            cipher.init(2, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            // Callers get null instead of an exception when decoding or decryption fails.
            return null;
        }
    }
    
    private static void initStringConstants() {
        // Only one constant exists, so index 0 is the only valid index in stringConstants.
        stringConstants = new String[1];
        stringConstants[0] = decryptBlowfish("9A7L2RDY85ecFEzX0QYjbA==", "YJcGu");
    }
}
