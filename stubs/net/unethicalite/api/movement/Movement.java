// Stand-in for Unethicalite's Movement: run state from the client; walking and run toggles are recorded, not simulated.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
    public static boolean isRunEnabled()
    {
        return Static.getClient().runEnabled;
    }

    /**
     * This stub flips the run flag at once, whereas Unethicalite's toggleRun clicks the minimap
     * run orb instead.
     */
    public static void toggleRun()
    {
        final Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        client.record("run", client.runEnabled, null);
    }

    public static void setDestination(WorldPoint destination)
    {
        Static.getClient().record("destination", destination, null);
    }

    public static void walkTo(WorldPoint destination)
    {
        Static.getClient().record("walk", destination, null);
    }

    public static boolean isStaminaBoosted()
    {
        return Static.getClient().staminaBoosted;
    }

    public static int getRunEnergy()
    {
        return Static.getClient().runEnergy;
    }
}
