package app.combat.tasks;

import com.google.inject.Injector;

import example.Example;

import gg.normetro.client.plugins.fw.TaskManager;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * One test's world: the plugin started as the client starts it, the player in the boss's region 10595.
 */
public final class Scene
{
    public static final WorldPoint SPOT = new WorldPoint(2656, 6368, 0);
    public final Injector injector = Example.startPlugin();
    public final Client client = Static.getClient();
    public final Player player = new Player("Player", SPOT);

    public Scene() throws Exception
    {
        client.localPlayer = player;
        client.mapRegions = new int[]{10595};
        client.tickCount = 100;
        client.levels.put(Skill.HITPOINTS, 99);
    }

    /** The fight: an instance, with the boss at the given tile. */
    public Scene fight(WorldPoint boss)
    {
        client.instanced = true;
        client.npcs.add(new NPC(12204, "The Whisperer", boss));
        return this;
    }

    /** The realm: the player outside region 10595 while it is still loaded, the boss beside. */
    public Scene realm()
    {
        player.location = SPOT.dx(64);
        client.mapRegions = new int[]{10595, 10851};
        return fight(SPOT.dx(69));
    }

    /** Runs one game tick; gives what that tick's actions of the kind targeted. */
    public List<Object> tick(String kind)
    {
        final int before = client.actions.size();
        Example.tick(injector);
        return targets(kind, client.actions.subList(before, client.actions.size()));
    }

    /** What all actions of the kind so far targeted. */
    public List<Object> targets(String kind)
    {
        return targets(kind, client.actions);
    }

    private static List<Object> targets(String kind, List<Client.Action> actions)
    {
        return actions.stream().filter(action -> action.kind.equals(kind)).map(action -> action.target).collect(Collectors.toList());
    }

    public String currentTask()
    {
        return injector.getInstance(TaskManager.class).getCurrentTask();
    }
}
