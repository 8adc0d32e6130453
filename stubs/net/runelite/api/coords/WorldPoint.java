// Stand-in for RuneLite's WorldPoint: a tile in the world; an instance maps onto itself.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class WorldPoint implements Locatable
{
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane)
    {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    public static WorldPoint fromLocalInstance(Client client, LocalPoint localPoint)
    {
        return new WorldPoint(localPoint.getX(), localPoint.getY(), client.getPlane());
    }

    public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint worldPoint)
    {
        return List.of(worldPoint);
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getPlane()
    {
        return plane;
    }

    public int getRegionID()
    {
        return (x >> 6) << 8 | (y >> 6);
    }

    public WorldPoint dx(int dx)
    {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy)
    {
        return new WorldPoint(x, y + dy, plane);
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return this;
    }

    /** Tiles between, diagonal steps counted as one; another plane is out of reach. */
    @Override
    public int distanceTo(Locatable other)
    {
        final WorldPoint point = other.getWorldLocation();
        return point.plane == plane ? distanceTo2D(point) : Integer.MAX_VALUE;
    }

    public int distanceTo2D(WorldPoint other)
    {
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public double distanceTo2DHypotenuse(WorldPoint other)
    {
        return Math.hypot(other.x - x, other.y - y);
    }

    /** The square of tiles within the radius of this one. */
    public WorldArea createWorldArea(int radius)
    {
        return new WorldArea(x - radius, y - radius, 2 * radius + 1, 2 * radius + 1, plane);
    }

    /** The area with this tile as its south-west corner. */
    public WorldArea createWorldArea(int width, int height)
    {
        return new WorldArea(x, y, width, height, plane);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(x, y, plane);
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
