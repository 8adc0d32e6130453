package app.combat.tasks;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

public class BankUtil
{
    /**
     * True when the local player stands in the area.
     */
    public static boolean check(WorldArea area)
    {
        return area.contains(Players.getLocal().getWorldLocation());
    }
}
