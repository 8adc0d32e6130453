// Stand-in for RuneLite's NPC; interacting with one is recorded on the client.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
    public NPC(int id, String name, WorldPoint location)
    {
        super(id, name, location);
    }

    public void interact(String action)
    {
        Static.getClient().record("interact", this, action);
    }
}
