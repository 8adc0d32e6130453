// Stand-in for RuneLite's PanelComponent: the lines of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent
{
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Dimension preferredSize = new Dimension();

    public List<LayoutableRenderableEntity> getChildren()
    {
        return children;
    }

    public void setBorder(Rectangle border)
    {
    }

    public Dimension getPreferredSize()
    {
        return preferredSize;
    }

    public void setPreferredSize(Dimension preferredSize)
    {
        this.preferredSize = preferredSize;
    }
}
