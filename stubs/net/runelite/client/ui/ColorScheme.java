// Stand-in for RuneLite's ColorScheme: the client's brand colour.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
    public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
