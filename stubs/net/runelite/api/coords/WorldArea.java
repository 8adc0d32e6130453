// Stand-in for RuneLite's WorldArea: a rectangle of tiles from its south-west corner.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

public class WorldArea
{
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public WorldArea offset(int n)
    {
        return new WorldArea(x - n, y - n, width + 2 * n, height + 2 * n, plane);
    }

    public boolean contains(WorldPoint p)
    {
        return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
    }

    /** A tile next to the area on one of its four sides, not on a corner. */
    public boolean isInMeleeDistance(WorldPoint p)
    {
        final boolean besideX = p.getY() >= y && p.getY() < y + height && (p.getX() == x - 1 || p.getX() == x + width);
        final boolean besideY = p.getX() >= x && p.getX() < x + width && (p.getY() == y - 1 || p.getY() == y + height);
        return p.getPlane() == plane && (besideX || besideY);
    }

    public boolean isInMeleeDistance(WorldArea other)
    {
        return other.toWorldPointList().stream().anyMatch(this::isInMeleeDistance);
    }

    public WorldPoint getCenter()
    {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }

    public List<WorldPoint> toWorldPointList()
    {
        final List<WorldPoint> points = new ArrayList<>();
        for (int dx = 0; dx < width; dx++)
        {
            for (int dy = 0; dy < height; dy++)
            {
                points.add(new WorldPoint(x + dx, y + dy, plane));
            }
        }
        return points;
    }
}
