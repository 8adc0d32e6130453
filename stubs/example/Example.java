// The host's part, as the client does it: starts the plugin, lays a small fight scene, posts game ticks, draws the overlay and stops the plugin.
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.SquireWhisperer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public final class Example
{
    /** Starts the plugin in a new, empty world, as the client does when the plugin is switched on. */
    public static Injector startPlugin() throws Exception
    {
        final Client client = new Client();
        Static.setClient(client);
        final SquireWhisperer plugin = new SquireWhisperer();
        // A new top-level injector with the plugin as module; RuneLite instead builds a plugin's
        // injector as a child of the client's injector.
        final Injector injector = Guice.createInjector(binder ->
        {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).in(Scopes.SINGLETON);
            binder.bind(ConfigManager.class).in(Scopes.SINGLETON);
            binder.bind(OverlayManager.class).in(Scopes.SINGLETON);
            binder.bind(TaskManager.class).in(Scopes.SINGLETON);
            binder.bind(SquireWhisperer.class).toInstance(plugin);
            binder.install(plugin);
        });
        PluginManager.startPlugin(plugin);
        return injector;
    }

    /** One game tick: the client's tick count goes up and it posts GameTick. */
    public static void tick(Injector injector)
    {
        // Here the host bumps the tick count and posts GameTick itself; in RuneLite the game
        // client advances the count and the client's callbacks post GameTick.
        Static.getClient().tickCount++;
        injector.getInstance(EventBus.class).post(new GameTick());
    }

    public static void main(String[] args) throws Exception
    {
        final Injector injector = startPlugin();
        final Client client = Static.getClient();

        // An instance of the boss's region 10595; the boss five tiles away, casting a magic attack.
        final WorldPoint spot = new WorldPoint(2656, 6368, 0);
        client.instanced = true;
        client.mapRegions = new int[]{10595};
        client.localPlayer = new Player("Player", spot);
        final NPC boss = new NPC(12204, "The Whisperer", spot.dx(5));
        client.npcs.add(boss);
        client.projectiles.add(new Projectile(2445, 40, client.localPlayer, spot.dx(3)));
        client.inventory.add(new Item(28356, "Blackstone fragment", "Activate"));
        client.inventory.add(new Item(20724, "Imbued heart", "Invigorate"));
        client.levels.put(Skill.HITPOINTS, 99);
        client.levels.put(Skill.PRAYER, 77);

        for (int i = 0; i < 3; i++)
        {
            final int before = client.actions.size();
            tick(injector);
            System.out.println("tick " + client.tickCount + ": current task " + injector.getInstance(TaskManager.class).getCurrentTask());
            client.actions.subList(before, client.actions.size())
                    .forEach(action -> System.out.println("  " + action.kind + " -> " + action.target));
        }

        final BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        final Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        for (Overlay overlay : injector.getInstance(OverlayManager.class).getOverlays())
        {
            overlay.render(graphics);
        }
        final File png = new File(args.length > 0 ? args[0] : "target/overlay.png");
        ImageIO.write(image, "png", png);
        System.out.println("overlay drawn to " + png);

        PluginManager.stopPlugin(injector.getInstance(SquireWhisperer.class));
        final int before = client.actions.size();
        tick(injector);
        System.out.println("after stop: " + injector.getInstance(OverlayManager.class).getOverlays().size()
                + " overlays, " + (client.actions.size() - before) + " actions in tick " + client.tickCount);
    }
}
