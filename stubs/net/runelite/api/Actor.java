// Stand-in for RuneLite's Actor: a player or NPC standing on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public abstract class Actor implements Locatable
{
    private final int id;
    private final String name;
    public WorldPoint location;
    public int size = 1;
    public int healthRatio = 30;
    public boolean dead;
    public String overheadText;

    protected Actor(int id, String name, WorldPoint location)
    {
        this.id = id;
        this.name = name;
        this.location = location;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return location;
    }

    public WorldArea getWorldArea()
    {
        return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
    }

    public int getHealthRatio()
    {
        return healthRatio;
    }

    public boolean isDead()
    {
        return dead;
    }

    public String getOverheadText()
    {
        return overheadText;
    }

    @Override
    public String toString()
    {
        return name + " (" + id + ") at " + location;
    }
}
