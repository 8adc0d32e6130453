// Stand-in for RuneLite's LocalPoint: here simply the tile's world x and y, since an instance maps onto itself.
package net.runelite.api.coords;

public class LocalPoint
{
    private final int x;
    private final int y;

    public LocalPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }
}
