// Stand-in for Unethicalite's SpellBook: the Ancient spells this plugin casts.
package net.unethicalite.api.magic;

public class SpellBook
{
    public enum Ancient
    {
        ICE_BLITZ,
        ICE_BARRAGE
    }
}
