// Stand-in for the client's task framework: runs the registered tasks each game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class TaskManager
{
    private static final Logger log = Logger.getLogger(TaskManager.class.getName());
    private final EventBus eventBus;
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    @Inject
    public TaskManager(EventBus eventBus)
    {
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    /** Equal priorities keep the order they are registered in; tasks marked register take events. */
    public void register(Task task)
    {
        tasks.add(task);
        tasks.sort(Comparator.comparingInt(t -> -desc(t).priority()));
        if (desc(task).register())
        {
            eventBus.register(task);
        }
    }

    public void clear()
    {
        tasks.forEach(eventBus::unregister);
        tasks.clear();
    }

    public String getCurrentTask()
    {
        return currentTask;
    }

    /** Each task that is awake runs; one that acts becomes the current task, and a blocking one ends the tick. */
    @Subscribe
    public void onGameTick(GameTick tick)
    {
        for (Task task : new ArrayList<>(tasks))
        {
            if (task.sleepTicks > 0)
            {
                task.sleepTicks--;
                continue;
            }
            try
            {
                if (task.run())
                {
                    currentTask = desc(task).name();
                    if (desc(task).blocking())
                    {
                        return;
                    }
                }
            }
            catch (RuntimeException e)
            {
                log.warning("Task " + desc(task).name() + " failed: " + e);
            }
        }
    }

    private static TaskDesc desc(Task task)
    {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
