// Stand-in for Unethicalite's NPCs: queries over the client's NPCs, nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
    public static List<NPC> getAll(Predicate<NPC> filter)
    {
        return Static.getClient().npcs.stream().filter(filter).collect(Collectors.toList());
    }

    public static List<NPC> getAll(int... ids)
    {
        return getAll(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }

    public static NPC getNearest(Predicate<NPC> filter)
    {
        return getAll(filter).stream().min(Comparator.comparingInt(npc -> npc.distanceTo(Players.getLocal()))).orElse(null);
    }

    public static NPC getNearest(String... names)
    {
        return getNearest(npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
