// Stand-in for Unethicalite's Static: the one stand-in client that the static APIs read.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
    private static Client client = new Client();

    public static Client getClient()
    {
        return client;
    }

    /** The client being started sets the world it plays in. */
    public static void setClient(Client client)
    {
        Static.client = client;
    }
}
