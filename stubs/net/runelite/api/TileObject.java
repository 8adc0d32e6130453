// Stand-in for RuneLite's TileObject: a scene object with an id on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject implements Locatable
{
    private final int id;
    private final WorldPoint location;

    public TileObject(int id, WorldPoint location)
    {
        this.id = id;
        this.location = location;
    }

    public int getId()
    {
        return id;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return location;
    }

    @Override
    public String toString()
    {
        return "object " + id + " at " + location;
    }
}
