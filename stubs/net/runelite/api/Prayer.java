// Stand-in for RuneLite's Prayer: the prayers this plugin uses.
package net.runelite.api;

public enum Prayer
{
    PROTECT_FROM_MAGIC,
    PROTECT_FROM_MISSILES,
    PROTECT_FROM_MELEE,
    MYSTIC_MIGHT,
    AUGURY
}
