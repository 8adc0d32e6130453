package app.combat.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.whisperer.config.SquireWhispererConfig;

import net.runelite.api.Client;

/**
 * Base for tasks. The injected fields stay null until the injector populates the instance.
 */
public abstract class WhispererTask extends Task
{
    @Inject
    protected LocationTracker locationTracker;
    @Inject
    protected Client client;
    @Inject
    protected LoadoutItems loadoutItems;
    @Inject
    protected SquireWhispererConfig config;
}
