package gg.normetro.whisperer.config;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * The banks to walk to, each with the area around it and the tile of its booth or chest.
 */
public enum Bank
{
    CASTLE_WARS(new WorldArea(2435, 3075, 20, 20, 0), new WorldPoint(2443, 3083, 0)),
    GRAND_EXCHANGE(new WorldArea(3140, 3470, 50, 45, 0), new WorldPoint(3164, 3487, 0));

    private final WorldArea area;
    private final WorldPoint location;

    Bank(WorldArea area, WorldPoint location)
    {
        this.area = area;
        this.location = location;
    }

    public WorldArea getArea()
    {
        return area;
    }

    public WorldPoint getLocation()
    {
        return location;
    }
}
