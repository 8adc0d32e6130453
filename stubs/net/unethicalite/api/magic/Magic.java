// Stand-in for Unethicalite's Magic: a spell cast on an NPC is recorded, not simulated.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class Magic
{
    public static void cast(SpellBook.Ancient spell, NPC target)
    {
        Static.getClient().record("cast", target, spell.name());
    }
}
