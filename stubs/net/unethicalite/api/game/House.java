// Stand-in for Unethicalite's House: whether the player is inside a player-owned house.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class House
{
    public static boolean isInside()
    {
        return Static.getClient().inHouse;
    }
}
