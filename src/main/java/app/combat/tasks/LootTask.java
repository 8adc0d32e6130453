/*
 * Picks up ground loot once the boss is gone. run() replaces the base gating, keeps interactable
 * tile items that pass a value-and-name filter, ranks them and interacts with the best one. When
 * free slots run low, it first uses a matching inventory item. Keywords and action names come from
 * a string table decoded at class load by three schemes. shouldActivate() returns a constant, so
 * all the work happens in run().
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Taking loot", priority = 10, blocking = true)
public class LootTask extends BaseTask
{
	private static final int minProfit;
	private static String[] stringTable;
	private static int[] intTable;

	static {
		initIntTable();
		initStringTable();
		// minProfit mirrors slot 8, the threshold the loot filter compares each stack's value
		// against.
		minProfit = LootTask.intTable[8];
	}

	// DES with a key taken from the digest of the given password
	private static String decryptDes(String cipherText, String key) {
		try {
			final byte[] digestOfPassword = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			final byte[] keyBytes = Arrays.copyOf(digestOfPassword, LootTask.intTable[10]);

			final SecretKeySpec keyToSpec = new SecretKeySpec(keyBytes, "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(LootTask.intTable[2], keyToSpec);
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

	private static String xorDecode(String data, final String key) {
		// The data is Base64-decoded first, then each character is XORed with the key character at
		// its position modulo the key length, so a 3-character key is applied at positions 0, 1,
		// 2, 0, 1 and so on.
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = key.toCharArray();
		int n = LootTask.intTable[0];
		for (final char c : data.toCharArray()) {
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}

	@Override
	public boolean shouldActivate() { return LootTask.intTable[0] != 0; }

	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}

	private static boolean isTrue(final int n) {
		if (n != 0) {
			return true;
		}
		return false;
	}

	private static void initIntTable() {
		(LootTask.intTable = new int[12])[0] = (0xB8 ^ 0xC5 ^ (0x4B ^ 0xC)) & (0x5A ^ 0x2D ^ (0x69 ^ 0x24) ^ -" ".length());
		LootTask.intTable[1] = " ".length();
		LootTask.intTable[2] = "  ".length();
		LootTask.intTable[3] = "   ".length();
		LootTask.intTable[4] = 0x13 ^ 0x69 ^ (0x14 ^ 0x6A);
		LootTask.intTable[5] = 0x48 ^ 0x4D;
		LootTask.intTable[6] = 0x52 ^ 0x54;
		// This works out to Integer.MAX_VALUE, the rank given to untradable items, so no priced
		// stack can exceed them.
		LootTask.intTable[7] = ((~0 & Integer.MAX_VALUE) & -" ".length());
		LootTask.intTable[8] = -(~0x43AC & 0x6FFE) & (~4 & 0x3FDD);
		LootTask.intTable[9] = 0x39 ^ 0x3E;
		LootTask.intTable[10] = 0x97 ^ 0x9F;
		LootTask.intTable[11] = 130 + 41 - 153 + 116 ^ 58 + 10 - -16 + 59;
	}

	private static boolean isNotNull(final Object o) {
		return o != null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	@Override
	public boolean run()
	{
	    // This override skips BaseTask's region and NPC checks and waits only for the tracker to
	    // report the boss gone.
	    if (isZero(context.isBossGone() ? 1 : 0)) {
            return LootTask.intTable[0] != 0;
        }

		// Reachable items only; cheap tradables are skipped unless their name matches one of two keywords
		final List<TileItem> items = TileItems.getAll(tileItem -> (((isTrue(tileItem.isTradable() ? 1 : 0) && isAtMost(Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity(), LootTask.intTable[8]) && isZero(tileItem.getName().toLowerCase().contains(LootTask.stringTable[LootTask.intTable[9]]) ? 1 : 0) && !isTrue(tileItem.getName().toLowerCase().contains(LootTask.stringTable[LootTask.intTable[10]]) ? 1 : 0)) || !isTrue(Reachable.isInteractable(tileItem) ? 1 : 0) ? LootTask.intTable[0] : LootTask.intTable[1]) & 0x1) != 0x0);
		if (isTrue(items.isEmpty() ? 1 : 0)) {
			return LootTask.intTable[0] != 0;
		}

        // Untradable items rank highest, the rest by stack value
        final TileItem item = items.stream()
                .max(Comparator.comparingInt(tileItem -> (isZero(tileItem.isTradable() ? 1 : 0) ? LootTask.intTable[7] : (Prices.getItemPrice(tileItem.getId()) * tileItem.getQuantity()))))
                .orElse(null);

        // Items matching either keyword are only taken while more than two slots are free
        if (isZero(item.getName().toLowerCase().contains(LootTask.stringTable[LootTask.intTable[0]]) ? 1 : 0) && !isTrue(item.getName().toLowerCase().contains(LootTask.stringTable[LootTask.intTable[1]]) ? 1 : 0) || !isTrue(this.inventoryAtMost(LootTask.intTable[2]) ? 1 : 0)) {
            // Slot 1 holds 1, so the inventory step runs with 0 or 1 free slots and is skipped
            // with 2.
            if (isTrue(this.inventoryAtMost(LootTask.intTable[1]) ? 1 : 0)) {
                // Nearly full: use a matching inventory item first
                final Item inventoryItem = Inventory.getFirst(equipable -> {
					// hasAction takes a String array, so the single action name from entry 4 is
					// wrapped in a one-element array.
					final String[] array = new String[LootTask.intTable[1]];
					array[LootTask.intTable[0]] = LootTask.stringTable[LootTask.intTable[4]];
					// An item qualifies when it has that action and its lowercase name contains
					// entry 5 or entry 6.
					return ((isTrue(equipable.hasAction(array) ? 1 : 0) && (!isZero(equipable.getName().toLowerCase().contains(LootTask.stringTable[LootTask.intTable[5]]) ? 1 : 0) || isTrue(equipable.getName().toLowerCase().contains(LootTask.stringTable[LootTask.intTable[6]]) ? 1 : 0)) ? LootTask.intTable[1] : LootTask.intTable[0]) & 0x1) != 0x0;
                });
                if (isNotNull(inventoryItem)) {
                    // The pickup below runs whether or not a qualifying item was found.
                    inventoryItem.interact(LootTask.stringTable[LootTask.intTable[2]]);
                }
            }

            // Entry 3 is the pickup action, and returning slot 1's flag reports that the task
            // acted.
            item.interact(LootTask.stringTable[LootTask.intTable[3]]);
            return LootTask.intTable[1] != 0;
        }

        // This is reached when the best item matches a keyword and two or fewer slots are free, so
        // the item stays on the ground.
        return LootTask.intTable[0] != 0;
	}

	private boolean inventoryAtMost(final int n) {
		// The comparison is inclusive, e.g. inventoryAtMost(2) is true for 0, 1 or 2 free slots.
		return (isAtMost(Inventory.getFreeSlots(), n) ? LootTask.intTable[1] : LootTask.intTable[0]) != 0x0;
	}

	// Cipher keyed with the full digest of the given password
	private static String decryptDigest(String cipherText, String key) {
		try {
			final SecretKeySpec keyToSpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(LootTask.intTable[2], keyToSpec);
			final byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)));
			return new String(plainTextBytes, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStringTable() {
		// The int table must already be filled, since it supplies this array's size and every
		// index below.
		LootTask.stringTable = new String[LootTask.intTable[11]];
		LootTask.stringTable[LootTask.intTable[0]] = decryptDigest("", "");
		LootTask.stringTable[LootTask.intTable[1]] = xorDecode("", "");
		LootTask.stringTable[LootTask.intTable[2]] = decryptDigest("", "");
		LootTask.stringTable[LootTask.intTable[3]] = decryptDigest("", "");
		LootTask.stringTable[LootTask.intTable[4]] = xorDecode("", "");
		LootTask.stringTable[LootTask.intTable[5]] = xorDecode("", "");
		LootTask.stringTable[LootTask.intTable[6]] = xorDecode("", "");
		LootTask.stringTable[LootTask.intTable[9]] = decryptDes("", "");
		LootTask.stringTable[LootTask.intTable[10]] = decryptDigest("", "");
	}
}
