// Stand-in for an inventory or worn item; interacting with one is recorded on the client.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
    private final int id;
    private final String name;
    private final String[] actions;

    public Item(int id, String name, String... actions)
    {
        this.id = id;
        this.name = name;
        this.actions = actions;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean hasAction(String... names)
    {
        return hasAction(action -> Arrays.asList(names).contains(action));
    }

    public boolean hasAction(Predicate<String> filter)
    {
        return Arrays.stream(actions).anyMatch(filter);
    }

    public void interact(String... options)
    {
        Static.getClient().record("interact", this, Arrays.toString(options));
    }

    /** Uses the first of the item's actions that the filter accepts; with none, nothing happens. */
    public void interact(Predicate<String> filter)
    {
        Arrays.stream(actions).filter(filter).findFirst()
                .ifPresent(action -> Static.getClient().record("interact", this, action));
    }

    @Override
    public String toString()
    {
        return name + " (" + id + ")";
    }
}
