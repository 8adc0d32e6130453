// Stand-in for RuneLite's Hitsplat: the amount a hit shows.
package net.runelite.api;

public class Hitsplat
{
    private final int amount;

    public Hitsplat(int amount)
    {
        this.amount = amount;
    }

    public int getAmount()
    {
        return amount;
    }
}
