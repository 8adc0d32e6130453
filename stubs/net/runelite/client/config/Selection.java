// Stand-in for the client's selection setting: holds the chosen value, asked for by its type.
package net.runelite.client.config;

public class Selection
{
    private final Object value;

    public Selection(Object value)
    {
        this.value = value;
    }

    /** The chosen value when it is of the given type, else null. */
    public <T> T selected(Class<T> type)
    {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
