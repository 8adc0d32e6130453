// Stand-in for Unethicalite's Prices: item prices set on the client, 0 when unknown.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices
{
    public static int getItemPrice(int id)
    {
        return Static.getClient().prices.getOrDefault(id, 0);
    }
}
