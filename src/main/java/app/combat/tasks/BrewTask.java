/*
 * Drinks brews or restores based on health and strength. shouldActivate() moves brewState between
 * NONE, BREWING and RESTORING, then finds the first inventory item whose name contains that
 * state's search string and interacts with it using a fixed action string. All strings come from a
 * static table decrypted once at class load, and the int table's slots serve as indices and cipher
 * settings.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking brews", priority = 25)
public class BrewTask extends BaseTask
{
	private static int[] intTable;

	private static String[] stringTable;
	private BrewState brewState;

	static {
		initIntTable();
		initStringTable();
	}

	{
		// Each instance starts idle, so nothing is used until a health or strength condition first
		// holds.
		this.brewState = BrewState.NONE;
	}

	private static void initStringTable() {
		// The int table is filled first because its slots size this array and index every entry.
		BrewTask.stringTable = new String[BrewTask.intTable[3]];
		BrewTask.stringTable[BrewTask.intTable[0]] = decryptDigest("", "");
		BrewTask.stringTable[BrewTask.intTable[1]] = decryptDes("", "");
		BrewTask.stringTable[BrewTask.intTable[2]] = decryptDigest("", "");
	}

	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}

	private static boolean isGreater(final int n, final int n2) {
		return n > n2;
	}

	// Cipher keyed with the full digest of the given password
	private static String decryptDigest(String cipherText, String key) {
		try {
			final SecretKeySpec keyToSpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// Slot 2 holds 2, which is Cipher.DECRYPT_MODE, so the Base64-decoded text is
			// decrypted; any exception is printed and the method returns null.
			cipher.init(BrewTask.intTable[2], keyToSpec);
			final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
			return new String(plainTextBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}


		return null;
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isNotPositive(final int n) {
		return n <= 0;
	}

	private static void initIntTable() {
		(BrewTask.intTable = new int[5])[0] = (((0x70 ^ 0x53) & ~(0x76 ^ 0x55)) ^ ((0x60 ^ 0x2) & ~(0xFF ^ 0x8B) & ~(
				0x49 ^ 0x5F)) & ~" ".length());
		BrewTask.intTable[1] = " ".length();
		BrewTask.intTable[2] = "  ".length();
		BrewTask.intTable[3] = "   ".length();
		BrewTask.intTable[4] = (0x52 ^ 0x5A);
	}

	// DES with a key taken from the digest of the given password
	private static String decryptDes(String cipherText, String key) {
		try {
			final byte[] digestOfPassword = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			// The digest is truncated to the length held in slot 4, since DES takes a short
			// fixed-length key.
			final byte[] keyBytes = Arrays.copyOf(digestOfPassword, BrewTask.intTable[4]);

			final SecretKeySpec keyToSpec = new SecretKeySpec(keyBytes, "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(BrewTask.intTable[2], keyToSpec);
			final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
			return new String(plainTextBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isLess(final int n, final int n2) {
		return n < n2;
	}

	@Override
	public boolean shouldActivate()
	{
	    // Brew below the eat threshold; restore once at full health with drained strength
	    if (isLess(Combat.getCurrentHealth(), this.config.eatAt())) {
            this.brewState = BrewState.BREWING;
        }
        else if (isNotPositive(Combat.getMissingHealth()) && isGreater(Skills.getLevel(Skill.STRENGTH), Skills.getBoostedLevel(Skill.STRENGTH))) {
            this.brewState = BrewState.RESTORING;
        }
        else if (isSame(this.brewState, BrewState.RESTORING)) {
            this.brewState = BrewState.NONE;
        }

        if (isSame(this.brewState, BrewState.NONE)) {
            return BrewTask.intTable[0] != 0;
        }

		// The search string is entry 1 while brewing and entry 2 while restoring.
		final Item item = Inventory.getFirst(
		        item2 -> item2.getName().contains(
		                isSame(this.brewState, BrewState.BREWING)
                                ? BrewTask.stringTable[BrewTask.intTable[1]]
                                : BrewTask.stringTable[BrewTask.intTable[2]]));

		// With no matching item the state is kept, so the next call searches again.
		if (isNull(item)) {
		    return BrewTask.intTable[0] != 0;
        }

		// Entry 0 is the action name, and slot 1 holds 1, so the method returns true after
		// interacting.
		item.interact(BrewTask.stringTable[BrewTask.intTable[0]]);
		return BrewTask.intTable[1] != 0;
	}
}
