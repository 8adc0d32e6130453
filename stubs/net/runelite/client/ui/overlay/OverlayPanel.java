// Stand-in for RuneLite's OverlayPanel: draws its panel's lines as text, a null text as empty, then clears them for the next frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
    protected final PanelComponent panelComponent = new PanelComponent();
    private final List<String> lines = new ArrayList<>();

    @Override
    public Dimension render(Graphics2D graphics)
    {
        lines.clear();
        final int lineHeight = graphics.getFontMetrics().getHeight();
        for (LayoutableRenderableEntity child : panelComponent.getChildren())
        {
            lines.add(child.getText());
            graphics.drawString(child.getText(), 10, 10 + lineHeight * lines.size());
        }
        panelComponent.getChildren().clear();
        return new Dimension(panelComponent.getPreferredSize().width, 10 + lineHeight * lines.size());
    }

    /** The lines drawn by the last render. */
    public List<String> getLines()
    {
        return lines;
    }
}
