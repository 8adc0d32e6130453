package app.combat.tasks;

import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class LocationTracker
{
    @Inject
    private Client client;
    private static int[] intConstants;

    public boolean isCurrentRegion(final int regionId) {
        // intConstants[1] is 1 and [0] is 0, so this is plain equality returned as a boolean.
        return isEqual(getCurrentRegionId(), regionId) ? (LocationTracker.intConstants[1] != 0) : (LocationTracker.intConstants[0] != 0);
    }

    private static boolean isEqual(final int value, final int other) {
        return value == other;
    }

    static {
        initIntConstants();
    }

    public boolean isInMapRegion(final int regionId)
    {
        // Checks every region loaded around the player, not only the one stood in.
        final int[] mapRegions = client.getMapRegions();
        final int length = mapRegions.length;
        for (int i = LocationTracker.intConstants[0]; isLessThan(i, length); ++i)
        {
            if (isEqual(mapRegions[i], regionId)) {
                return LocationTracker.intConstants[1]!=0;
            }
        }
        return LocationTracker.intConstants[0]!=0;
    }

    private static void initIntConstants() {
        (LocationTracker.intConstants = new int[2])[0] = 0;
        LocationTracker.intConstants[1] = 1;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isLessThan(final int value, final int limit) {
        return value < limit;
    }

    public int getCurrentRegionId()
    {
        final WorldPoint worldLocation  = client.getLocalPlayer().getWorldLocation();
        final LocalPoint localLocation  = client.getLocalPlayer().getLocalLocation();
        // Inside an instance the world location carries instance coordinates. The local point is
        // therefore mapped back to its template region.
        if (isNonZero((client.isInInstancedRegion()? 1 : 0))) {
            return WorldPoint.fromLocalInstance(client, localLocation).getRegionID();
        }
        return worldLocation.getRegionID();
    }

    public WorldPoint findNearestWorldPoint(final RegionPoint regionPoint)
    {
        final Client client = Static.getClient();
        // An instance can hold several copies of the template point. Keeps those on the player's
        // current plane and returns the closest, or null when none is left.
        return WorldPoint.toLocalInstance(client, regionPoint.toWorld()).stream().filter(tile -> isEqual(tile.getPlane(), client.getPlane()) ? (LocationTracker.intConstants[1] != 0) : (LocationTracker.intConstants[0] != 0)).min(Comparator.comparingInt(candidate -> candidate.distanceTo(Players.getLocal()))).orElse(null);
    }
}
