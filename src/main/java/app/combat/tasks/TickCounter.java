/*
 * Reads the game tick count from the client, through the injected Client in getTicks or the static
 * client handle in getTickCount.
 */
package app.combat.tasks;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

/**
 * The client's game tick count.
 */
public class TickCounter
{
    @Inject
    private Client client;

    public int getTicks()
    {
        return client.getTickCount();
    }

    public static int getTickCount()
    {
        return Static.getClient().getTickCount();
    }
}
