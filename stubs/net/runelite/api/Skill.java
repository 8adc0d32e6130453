// Stand-in for RuneLite's Skill: the skills this plugin reads.
package net.runelite.api;

public enum Skill
{
    HITPOINTS,
    PRAYER,
    MAGIC,
    STRENGTH
}
