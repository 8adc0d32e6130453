/*
 * Plugin that runs the boss-fight tasks. startUp stamps the start time, builds each class in TASKS
 * through the Guice injector and registers it with the TaskManager in list order, subscribes the
 * PrayerTracker to the event bus and adds the info-box overlay. shutDown clears the manager,
 * unsubscribes the tracker and removes that same overlay object. This class has no tick handling
 * of its own; the registered tasks run through the TaskManager. The getters expose the manager,
 * start time, paint setting and game state to other code.
 */
package gg.normetro.whisperer;

import app.combat.tasks.BrewTask;
import app.combat.tasks.DrinkStaminaPotionTask;
import app.combat.tasks.DropEmptyVialsTask;
import app.combat.tasks.EatFoodTask;
import app.combat.tasks.EnteringRealmTask;
import app.combat.tasks.HidePillarTask;
import app.combat.tasks.KillGhostsTask;
import app.combat.tasks.LootTask;
import app.combat.tasks.MeleeRangeTask;
import app.combat.tasks.PrayerHandlerTask;
import app.combat.tasks.PrayerTracker;
import app.combat.tasks.RestorePrayerTask;
import app.combat.tasks.TentacleDodgeTask;
import app.combat.tasks.UsingImbuedHeartTask;
import app.combat.tasks.WalkGreenOrbsTask;
import app.combat.tasks.WalkToBankTask;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.whisperer.config.SquireWhispererConfig;
import gg.normetro.whisperer.overlay.WhispererInfoBox;

import java.time.Instant;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(name = "Squire Whisperer")
public class SquireWhisperer extends Plugin
{
    // Equal priorities run in this order.
    private static final List<Class<? extends Task>> TASKS = List.of(
            PrayerHandlerTask.class,
            EnteringRealmTask.class,
            HidePillarTask.class,
            WalkGreenOrbsTask.class,
            KillGhostsTask.class,
            MeleeRangeTask.class,
            RestorePrayerTask.class,
            BrewTask.class,
            DropEmptyVialsTask.class,
            TentacleDodgeTask.class,
            LootTask.class,
            EatFoodTask.class,
            UsingImbuedHeartTask.class,
            DrinkStaminaPotionTask.class,
            WalkToBankTask.class);

    @Inject
    private Injector injector;
    @Inject
    private Client client;
    @Inject
    private EventBus eventBus;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private TaskManager manager;
    @Inject
    private PrayerTracker prayerTracker;
    @Inject
    private SquireWhispererConfig config;

    private WhispererInfoBox infoBox;
    /**
     * Set in startUp; null until the plugin has started once.
     */
    private Instant started;

    /**
     * Guice binding for the config interface, so the field below and any class injecting
     * SquireWhispererConfig get the values held by ConfigManager.
     */
    @Provides
    SquireWhispererConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireWhispererConfig.class);
    }

    @Override
    protected void startUp()
    {
        started = Instant.now();
        TASKS.forEach(type -> manager.register(injector.getInstance(type)));
        // The tracker is not a Task, so it gets its events from its own registration; shutDown
        // unregisters this same injected instance.
        eventBus.register(prayerTracker);
        infoBox = injector.getInstance(WhispererInfoBox.class);
        overlayManager.add(infoBox);
    }

    @Override
    protected void shutDown()
    {
        manager.clear();
        eventBus.unregister(prayerTracker);
        overlayManager.remove(infoBox);
    }

    public TaskManager getManager()
    {
        return manager;
    }

    public Instant getStarted()
    {
        return started;
    }

    public boolean isPaintDisabled()
    {
        return config.disablePaint();
    }

    public GameState getStatus()
    {
        return client.getGameState();
    }
}
