// Stand-in for Unethicalite's Skills: real and boosted levels from the client, 1 when unset.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
    public static int getLevel(Skill skill)
    {
        return Static.getClient().levels.getOrDefault(skill, 1);
    }

    public static int getBoostedLevel(Skill skill)
    {
        return Static.getClient().boostedLevels.getOrDefault(skill, getLevel(skill));
    }
}
