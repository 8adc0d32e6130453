package app.combat.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.whisperer.config.SquireWhispererConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.game.ItemVariationMapping;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LoadoutItems
{
    private static int[] intConstants;
    private static String[] lookupStrings;
    private final SquireWhispererConfig config;

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    @Inject
    public LoadoutItems(SquireWhispererConfig config)
    {
        this.config = config;
    }

    private static boolean isLessThan(final int value, final int limit) {
        return value < limit;
    }

    public int[] getLoadoutIds()
    {
        final BankLoadout loadout = this.config.bankLoadout().selected(BankLoadout.class);
        if (isNull(loadout)) {
            // intConstants[0] is 0, so with no selected loadout this returns an empty array, never
            // null.
            return new int[LoadoutItems.intConstants[0]];
        }
        return loadout.getEquipmentSetup().getIds();
    }

    static {
        // Int constants must exist first, because the decrypt helpers read intConstants[3] and
        // [5].
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static String decryptBlowfish(final String s, final String password) {
        try {
            // The Blowfish key is the full 16-byte MD5 digest of the password.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(LoadoutItems.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure yields null. That null then sits in lookupStrings, and name.equals(null)
            // is simply false.
            ex.printStackTrace();
            return null;
        }
    }

    public List<Integer> getVariations(final int original)
    {
        // A new list, so callers may change it without touching the mapping's result.
        return new ArrayList<>(ItemVariationMapping.getVariations(original));
    }

    @SuppressWarnings("unchecked")
    public boolean interactWithInventory(int[] itemIds)
    {
        final List<Item> items = new ArrayList<Item>();
        // Each id matches all of its variations, so one id can add several items. Ids sharing
        // variations add the same item more than once.
        for (int id : itemIds)
        {
            items.addAll(
                    Inventory.getAll(item -> getVariations(id).contains(item.getId()))
            );
        }
        // With no match, this returns false and interacts with nothing.
        if (isNonZero((items.isEmpty() ? 1 : 0))) {
            return LoadoutItems.intConstants[0]!=0;
        }
        // only the first few matching items are used
        for (int i = LoadoutItems.intConstants[0]; isLessThan(i, Math.min(items.size(), LoadoutItems.intConstants[1])); ++i) {
            // The bound is min(size, intConstants[1]), so 10 matches use only indices 0 to 6.
            items.get(i).interact(name -> {
                // A null action name never matches.
                if (!isNotNull(name)) {
                    return LoadoutItems.intConstants[0]!=0;
                }
                // Accepts the first action equal to any of lookupStrings[0], [1] or [2]. The
                // indices are read through intConstants[0], [2] and [3].
                if (!isZero((name.equals(lookupStrings[LoadoutItems.intConstants[0]]) ? 1 : 0))
                        || !isZero((name.equals(lookupStrings[LoadoutItems.intConstants[2]]) ? 1 : 0))
                        || isNonZero((name.equals(lookupStrings[LoadoutItems.intConstants[3]]) ? 1 : 0))) {
                    return LoadoutItems.intConstants[2]!=0;
                }
                return LoadoutItems.intConstants[0]!=0;
            });
        }
        // True once anything matched, whether or not a matching action was found.
        return LoadoutItems.intConstants[2]!=0;
    }

    private static void initIntConstants() {
        (LoadoutItems.intConstants = new int[6])[0] = 0;
        // maximum number of inventory items to interact with
        LoadoutItems.intConstants[1] = 7;
        LoadoutItems.intConstants[2] = 1;
        LoadoutItems.intConstants[3] = 2;
        LoadoutItems.intConstants[4] = 3;
        // DES key length in bytes
        LoadoutItems.intConstants[5] = 8;
    }

    private static void initStringConstants() {
        (LoadoutItems.lookupStrings = new String[LoadoutItems.intConstants[4]])[LoadoutItems.intConstants[0]] = decryptBlowfish("Dj6+GncNIMc=", "YZzfN");
        LoadoutItems.lookupStrings[LoadoutItems.intConstants[2]] = decryptBlowfish("1pEyip2MGy8=", "EHzuq");
        LoadoutItems.lookupStrings[LoadoutItems.intConstants[3]] = decryptDes("g972hixa3iA=", "OenIA");
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static String decryptDes(final String s, final String password) {
        try {
            // DES takes only the first 8 bytes of the 16-byte MD5 digest as its key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), LoadoutItems.intConstants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LoadoutItems.intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public boolean hasAllEquipped(int[] itemIds)
    {
        // True only when every given id is worn.
        return Equipment.containsAllOf(itemIds);
    }
}
