package app.combat.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Vars;

@Singleton
public class PrayerTracker
{
    @Inject
    protected LocationTracker locationTracker;
    /**
     * FIFO of protection prayers, one entry per tracked projectile spawn.
     */
    private final Queue<Prayer> prayerQueue;
    private static String[] lookupStrings;
    private static int[] intConstants;
    private static final int TRACKED_REGION;
    private static final int TENTACLE_NPC_ID;
    private static final int MAGIC_PROJECTILE_ID;
    private static final int MISSILE_PROJECTILE_ID;

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    private static boolean isNotEqual(final int value, final int other) {
        return value != other;
    }

    @Subscribe
    public void onProjectileSpawned(final ProjectileSpawned event)
    {
        final int id = event.getProjectile().getId();
        // [5] is the magic projectile id and [7] the ranged one; any other id is ignored.
        if(isEqual(id, PrayerTracker.intConstants[5])) {
            this.prayerQueue.add(Prayer.PROTECT_FROM_MAGIC);
        } else if(isEqual(id, PrayerTracker.intConstants[7])) {
            this.prayerQueue.add(Prayer.PROTECT_FROM_MISSILES);
        }
    }

    public boolean isBossGone()
    {
        // True only inside the boss's region [0] when getNearestNpc() finds no boss.
        return (isNonZero(this.locationTracker.isCurrentRegion(PrayerTracker.intConstants[0]) ? 1 : 0) && isNull(getNearestNpc())) ? (PrayerTracker.intConstants[1]!=0) : (PrayerTracker.intConstants[2]!=0);
    }

    public void clearPrayers() {
        this.prayerQueue.clear();
    }

    @Subscribe
    public void onHitsplatApplied(final HitsplatApplied hitsplatApplied)
    {
        // Only hitsplats on the local player count.
        if (isNotSame(hitsplatApplied.getActor(), Players.getLocal())) {
            return;
        }
        // Only a zero or negative amount pops the oldest entry; an empty queue stays empty.
        if (isPositive(hitsplatApplied.getHitsplat().getAmount())) {
            return;
        }
        this.prayerQueue.poll();
    }

    public int getUnsetId() {
        // Always -1, from intConstants[3].
        return PrayerTracker.intConstants[3];
    }

    public NPC getNearestNpc()
    {
        // A lookup by the name in lookupStrings[0], the array's only slot.
        return NPCs.getNearest(new String[] { PrayerTracker.lookupStrings[PrayerTracker.intConstants[2]] });
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static String decryptDes(final String s, final String password) {
        try {
            // The DES key is the first intConstants[9] = 8 bytes of the MD5 digest.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), PrayerTracker.intConstants[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intConstants[10] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(PrayerTracker.intConstants[10], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public List<NPC> getTentacles()
    {
        // The tentacles, matched by id [6] = 12208, not by name.
        return NPCs.getAll(new int[] { PrayerTracker.intConstants[6] });
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static void initLookupStrings() {
        (PrayerTracker.lookupStrings = new String[PrayerTracker.intConstants[1]])[PrayerTracker.intConstants[2]] = decryptDes("CypdDJsdrB6qD7zhQpLcOQ==", "CQAFk");
    }

    private static boolean isGreaterThan(final int value, final int limit) {
        return value > limit;
    }

    public PrayerTracker()
    {
        this.prayerQueue = new LinkedList<>();
    }

    public boolean isInRealm()
    {
        // The realm: outside region 10595 while that region is still among the loaded map
        // regions.
        return (isZero(this.locationTracker.isCurrentRegion(PrayerTracker.intConstants[0]) ? 1 : 0) ? (isNonZero(this.locationTracker.isInMapRegion(PrayerTracker.intConstants[0]) ? 1 : 0) ? (PrayerTracker.intConstants[1]!=0) : (PrayerTracker.intConstants[2]!=0)) : (PrayerTracker.intConstants[2]!=0));
    }

    public Prayer getProjectilePrayer()
    {
        // Skips projectiles with 25 or fewer remaining cycles. Of the rest, the nearest magic or
        // ranged one decides.
        final Projectile prayerProjectile = Projectiles.getNearest(projectile -> isGreaterThan(projectile.getRemainingCycles(), PrayerTracker.intConstants[8]) ? ((!isNotEqual(projectile.getId(), PrayerTracker.intConstants[5]) || isEqual(projectile.getId(), PrayerTracker.intConstants[7])) ? (PrayerTracker.intConstants[1]!=0) : (PrayerTracker.intConstants[2]!=0)) : (PrayerTracker.intConstants[2]!=0));
        if (isNull(prayerProjectile)) {
            // With no qualifying projectile, this falls back to melee protection.
            return Prayer.PROTECT_FROM_MELEE;
        }
        if (isEqual(prayerProjectile.getId(), PrayerTracker.intConstants[5])) {
            return Prayer.PROTECT_FROM_MAGIC;
        }
        return Prayer.PROTECT_FROM_MISSILES;
    }

    static {
        // initIntConstants must run first, since initLookupStrings and the final fields below read
        // intConstants.
        initIntConstants();
        initLookupStrings();
        MISSILE_PROJECTILE_ID = PrayerTracker.intConstants[7];
        TENTACLE_NPC_ID = PrayerTracker.intConstants[6];
        TRACKED_REGION = PrayerTracker.intConstants[0];
        MAGIC_PROJECTILE_ID = PrayerTracker.intConstants[5];
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    public int getPrayerBit()
    {
        // Reads varbit [4] = 6099.
        return Vars.getBit(PrayerTracker.intConstants[4]);
    }

    private static boolean isNotSame(final Object first, final Object second) {
        return first != second;
    }

    private static boolean isEqual(final int value, final int other) {
        return value == other;
    }

    private static void initIntConstants() {
        // [0] region id, [4] varbit id, [5] magic and [7] ranged projectile ids,
        // [6] npc id, [8] minimum remaining projectile cycles
        (PrayerTracker.intConstants = new int[11])[0] = 10595;
        PrayerTracker.intConstants[1] = 1;
        PrayerTracker.intConstants[2] = 0;
        PrayerTracker.intConstants[3] = -1;
        PrayerTracker.intConstants[4] = 6099;
        PrayerTracker.intConstants[5] = 2445;
        PrayerTracker.intConstants[6] = 12208;
        PrayerTracker.intConstants[7] = 2444;
        PrayerTracker.intConstants[8] = 25;
        PrayerTracker.intConstants[9] = 8;
        PrayerTracker.intConstants[10] = 2;
    }
}
