// Stand-in for RuneLite's panel child: here just the text it shows.
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity
{
    String getText();
}
