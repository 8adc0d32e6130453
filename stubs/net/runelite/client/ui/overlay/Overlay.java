// Stand-in for RuneLite's Overlay: something the client draws over the game each frame; position and priority are not laid out here.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
    public abstract Dimension render(Graphics2D graphics);

    public void setPosition(OverlayPosition position)
    {
    }

    public void setPriority(OverlayPriority priority)
    {
    }
}
