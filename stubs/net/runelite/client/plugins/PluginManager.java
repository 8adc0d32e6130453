// Stand-in for RuneLite's PluginManager: starts and stops a plugin as the client does when it is switched on or off.
package net.runelite.client.plugins;

public class PluginManager
{
    public static void startPlugin(Plugin plugin) throws Exception
    {
        plugin.startUp();
    }

    public static void stopPlugin(Plugin plugin) throws Exception
    {
        plugin.shutDown();
    }
}
