// Stand-in for RuneLite's Player.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
    public boolean moving;

    public Player(String name, WorldPoint location)
    {
        super(-1, name, location);
    }

    public LocalPoint getLocalLocation()
    {
        return new LocalPoint(location.getX(), location.getY());
    }

    public boolean isMoving()
    {
        return moving;
    }
}
