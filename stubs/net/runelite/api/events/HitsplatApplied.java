// Stand-in for RuneLite's HitsplatApplied event.
package net.runelite.api.events;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;

public class HitsplatApplied
{
    private final Actor actor;
    private final Hitsplat hitsplat;

    public HitsplatApplied(Actor actor, Hitsplat hitsplat)
    {
        this.actor = actor;
        this.hitsplat = hitsplat;
    }

    public Actor getActor()
    {
        return actor;
    }

    public Hitsplat getHitsplat()
    {
        return hitsplat;
    }
}
