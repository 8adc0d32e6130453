// Stand-in for RuneLite's TitleComponent: a panel's coloured title.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

public class TitleComponent implements LayoutableRenderableEntity
{
    private final String text;

    private TitleComponent(String text)
    {
        this.text = text;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    @Override
    public String getText()
    {
        return Objects.toString(text, "");
    }

    public static class Builder
    {
        private String text;

        public Builder color(Color color)
        {
            return this;
        }

        public Builder text(String text)
        {
            this.text = text;
            return this;
        }

        public TitleComponent build()
        {
            return new TitleComponent(text);
        }
    }
}
