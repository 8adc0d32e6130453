// Stand-in for RuneLite's ItemVariationMapping; without the client's variation table every item is its own only variation.
package net.runelite.client.game;

import java.util.Collection;
import java.util.List;

public class ItemVariationMapping
{
    public static Collection<Integer> getVariations(int itemId)
    {
        return List.of(itemId);
    }
}
