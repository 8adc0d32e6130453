// Stand-in for Unethicalite's Prayers: the client's active prayers; each prayer switched on or off is recorded.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers
{
    /** Makes the given prayers the active ones; true when anything was switched. */
    public static boolean flick(List<Prayer> prayers)
    {
        final Client client = Static.getClient();
        boolean switched = false;
        for (Prayer prayer : Prayer.values())
        {
            if (prayers.contains(prayer) != client.activePrayers.contains(prayer))
            {
                toggle(client, prayer);
                switched = true;
            }
        }
        return switched;
    }

    public static void disableAll()
    {
        final Client client = Static.getClient();
        new ArrayList<>(client.activePrayers).forEach(prayer -> toggle(client, prayer));
    }

    public static int getPoints()
    {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }

    private static void toggle(Client client, Prayer prayer)
    {
        final boolean on = !client.activePrayers.remove(prayer);
        if (on)
        {
            client.activePrayers.add(prayer);
        }
        client.record(on ? "prayer on" : "prayer off", prayer, null);
    }
}
