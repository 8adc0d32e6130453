// Stand-in for RuneLite's EventBus: hands each posted event to the @Subscribe methods that take its type.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class EventBus
{
    private static final Logger log = Logger.getLogger(EventBus.class.getName());
    private final List<Object> subscribers = new ArrayList<>();

    public void register(Object subscriber)
    {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber)
    {
        subscribers.remove(subscriber);
    }

    /** A handler that throws is logged, and the event goes on to the others. */
    public void post(Object event)
    {
        for (Object subscriber : new ArrayList<>(subscribers))
        {
            for (Method method : subscriber.getClass().getMethods())
            {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes()[0].isInstance(event))
                {
                    try
                    {
                        method.invoke(subscriber, event);
                    }
                    catch (ReflectiveOperationException e)
                    {
                        log.warning("Handler " + method.getName() + " failed: " + e.getCause());
                    }
                }
            }
        }
    }
}
