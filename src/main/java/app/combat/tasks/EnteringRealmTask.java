/*
 * Uses the first inventory item with id 28356 while the context reports the player outside the
 * realm, passing it an action string decrypted when the class loads. The static block fills
 * stringConstants before any instance can call shouldActivate. The method returns true only after
 * it has interacted with the item.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Entering Realm", priority = 100)
public class EnteringRealmTask extends BaseTask
{
    private static final int REQUIRED_ITEM_ID;
    private static String[] stringConstants;
	
	static {
        // This runs before the id is assigned, but decryption does not read the id, so the order
        // is harmless.
        initStringConstants();
        REQUIRED_ITEM_ID = 28356;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    @Override
    public boolean shouldActivate()
    {
        final Item first = Inventory.getFirst(new int[] { REQUIRED_ITEM_ID });
        if (isNull(first))
            return false;
        // The item is used only while context.isInRealm() is false. Once it is true, this task
        // never fires.
        if (isNonZero(context.isInRealm() ? 1 : 0))
            return false;
        // If decryption failed at class load, stringConstants[0] is null and that null is passed
        // as the action.
        first.interact(stringConstants[0]);
        return true;
    }
    
    // decodes an embedded Base64 Blowfish string, the key being the MD5 of the password
    private static String decryptBlowfish(final String encrypted, final String password) {
        try {
            // An MD5 digest is always 16 bytes, so the Blowfish key is 128 bits whatever the
            // password length.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            // Any failure (bad Base64, wrong padding, missing algorithm) is printed and turned
            // into a null result rather than thrown.
            return null;
        }
    }
    
    private static void initStringConstants() {
        stringConstants = new String[1];
        stringConstants[0] = decryptBlowfish("yzDY+RzYXzXqTqeIprhn7A==", "eHdyw");
    }
}
