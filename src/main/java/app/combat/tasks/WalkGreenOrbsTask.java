/*
 * While the context reports the player in the realm, this picks a green orb and sets a movement
 * destination. The preferred orb is the one farthest from the player among walkable tiles of the
 * 5x5 square centred on them. If none is there, the nearest orb anywhere is used instead. Within 2
 * tiles, the player heads onto that orb, or onto another orb in the square while already moving.
 * Otherwise the player heads for the unoccupied walkable tile in the square closest to the orb.
 * The method returns true only when it has set a destination.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Walking on green orbs", priority = 50, blocking = true)
public class WalkGreenOrbsTask extends BaseTask
{	
    private static final int GREEN_ORB_NEAREST_ID;
    private static final int GREEN_ORB_ID;
	
    static {
        // Both constants hold 47573, so the fallback search looks for the same object id as the
        // in-square search.
        GREEN_ORB_ID = 47573;
        GREEN_ORB_NEAREST_ID = 47573;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }
    
    private static boolean isNotSame(final Object first, final Object second) {
        return first != second;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    @Override
    public boolean shouldActivate()
    {
        // Orb walking applies only once context.isInRealm() is true.
        if (isZero(context.isInRealm() ? 1 : 0))
            return false;
        final Player local = Players.getLocal();
        // walkable tiles in the 5x5 area around the player
        final List<WorldPoint> list = local.getWorldLocation().dx(-2).dy(-2).createWorldArea(5, 5).toWorldPointList().stream().filter(Reachable::isWalkable).collect(Collectors.toList());
        // The square spans x-2..x+2 and y-2..y+2 around the player. Of the orbs inside it, max
        // keeps the one farthest by straight-line distance. orElse evaluates getNearest even when
        // an in-square orb is found.
        final TileObject orb = TileObjects.getAll(GREEN_ORB_ID).stream().filter(obj -> list.contains(obj.getWorldLocation())).max(Comparator.comparingDouble(e -> e.getWorldLocation().distanceTo2DHypotenuse(local.getWorldLocation()))).orElse(TileObjects.getNearest(new int[] { GREEN_ORB_NEAREST_ID }));
        if (isNull(orb))
            return false;
        // With a limit of 2, an orb on the square's edge still counts as close enough to walk
        // onto.
        if (isAtMost(orb.distanceTo(local), 2)) {
            WorldPoint worldPoint = orb.getWorldLocation();
            // while moving, head for another orb in the area instead
            if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
                // Other orbs are excluded by reference identity. If no other orb lies in the
                // square, the walk goes to the chosen orb itself.
                worldPoint = TileObjects.getAll(new int[] { GREEN_ORB_ID }).stream().filter(tileObject -> list.contains(tileObject.getWorldLocation())).filter(otherObj -> isNotSame(otherObj, orb)).max(Comparator.comparingDouble(e -> e.getWorldLocation().distanceTo2DHypotenuse(local.getWorldLocation()))).orElse(orb).getWorldLocation();
            }
            Movement.setDestination(worldPoint);
            return true;
        }
        // otherwise step to the free walkable tile closest to the orb
        final WorldPoint emptyTile = list.stream().filter(tile -> TileObjects.getAll(obj -> obj.getWorldLocation().equals(tile)).isEmpty()).min(Comparator.comparingDouble(e -> e.distanceTo2DHypotenuse(orb.getWorldLocation()))).orElse(null);
        // When every tile in the square is unwalkable or occupied, nothing is set and the task
        // does not activate.
        if (isNull(emptyTile))
            return false;
        Movement.setDestination(emptyTile);
        return true;
    }
}
