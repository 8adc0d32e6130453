// Stand-in for Unethicalite's Combat: hitpoints from the skill levels.
package net.unethicalite.api.game;

import net.runelite.api.Skill;

public class Combat
{
    public static int getCurrentHealth()
    {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    public static int getMissingHealth()
    {
        return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
    }
}
