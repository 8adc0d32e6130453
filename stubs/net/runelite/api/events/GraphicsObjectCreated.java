// Stand-in for RuneLite's GraphicsObjectCreated event.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;

public class GraphicsObjectCreated
{
    private final GraphicsObject graphicsObject;

    public GraphicsObjectCreated(GraphicsObject graphicsObject)
    {
        this.graphicsObject = graphicsObject;
    }

    public GraphicsObject getGraphicsObject()
    {
        return graphicsObject;
    }
}
