// Stand-in for RuneLite's GraphicsObject: a spot animation's id.
package net.runelite.api;

public class GraphicsObject
{
    private final int id;

    public GraphicsObject(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
}
