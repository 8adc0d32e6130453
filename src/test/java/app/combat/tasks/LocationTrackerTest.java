/*
 * Checks LocationTracker in the realm scene. SPOT (2656, 6368) lies in region ((2656 >> 6) << 8) |
 * (6368 >> 6) = (41 << 8) | 99 = 10595 at local (32, 32), and the player 64 tiles east falls in
 * (42 << 8) | 99 = 10851, so the region point maps back to SPOT only on plane 0.
 */
package app.combat.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.unethicalite.api.coords.RegionPoint;

import org.junit.jupiter.api.Test;

class LocationTrackerTest
{
    @Test
    void regionInsideTheInstanceLoadedRegionsAndNearestCopyOnThePlane() throws Exception
    {
        final Scene scene = new Scene().realm();
        final LocationTracker tracker = scene.injector.getInstance(LocationTracker.class);
        assertEquals(10851, tracker.getCurrentRegionId());
        assertTrue(tracker.isCurrentRegion(10851));
        assertTrue(tracker.isInMapRegion(10595));
        assertFalse(tracker.isInMapRegion(10596));
        assertEquals(Scene.SPOT, tracker.findNearestWorldPoint(new RegionPoint(10595, 32, 32, 0)));
        assertNull(tracker.findNearestWorldPoint(new RegionPoint(10595, 32, 32, 1)));
    }
}
