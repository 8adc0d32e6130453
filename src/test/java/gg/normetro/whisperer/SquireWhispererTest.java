package gg.normetro.whisperer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Injector;

import example.Example;

import gg.normetro.client.plugins.fw.TaskManager;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

import org.junit.jupiter.api.Test;

class SquireWhispererTest
{
    @Test
    void startedPluginRunsItsTasksEachTick() throws Exception
    {
        final Injector injector = Example.startPlugin();
        final Client client = Static.getClient();
        final WorldPoint spot = new WorldPoint(2656, 6368, 0);
        client.instanced = true;
        client.localPlayer = new Player("Player", spot);
        client.npcs.add(new NPC(12204, "The Whisperer", spot.dx(5)));

        Example.tick(injector);
        assertEquals("Handling prayers", injector.getInstance(TaskManager.class).getCurrentTask());

        client.inventory.add(new Item(20724, "Imbued heart", "Invigorate"));
        Example.tick(injector);
        assertEquals("Using imbued heart", injector.getInstance(TaskManager.class).getCurrentTask());
    }
}
