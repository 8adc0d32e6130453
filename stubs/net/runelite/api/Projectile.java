// Stand-in for RuneLite's Projectile: an id, where it is, what it flies at, and the cycles it has left.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile implements Locatable
{
    private final int id;
    private final int remainingCycles;
    private final Actor interacting;
    private final WorldPoint location;

    public Projectile(int id, int remainingCycles, Actor interacting, WorldPoint location)
    {
        this.id = id;
        this.remainingCycles = remainingCycles;
        this.interacting = interacting;
        this.location = location;
    }

    public int getId()
    {
        return id;
    }

    public int getRemainingCycles()
    {
        return remainingCycles;
    }

    public Actor getInteracting()
    {
        return interacting;
    }

    @Override
    public WorldPoint getWorldLocation()
    {
        return location;
    }
}
