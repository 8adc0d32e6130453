// Stand-in for RuneLite's OverlayPriority.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
    MED
}
