/*
 * Settings stored under the group squirewhisperer; each default method gives the value in force
 * until one is set. The tests write bankLoadout, bank and disablePaint through ConfigManager by
 * these group and key names, so renaming a keyName changes what they set.
 */
package gg.normetro.whisperer.config;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Selection;

@ConfigGroup("squirewhisperer")
public interface SquireWhispererConfig extends Config
{
    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eats at or below this many hitpoints")
    default int eatAt()
    {
        return 50;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Restores prayer at or below these points")
    default int drinkPrayerAt()
    {
        return 20;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to equip and bank for")
    default Selection bankLoadout()
    {
        // With this default, LoadoutItems.getLoadoutIds gives an empty array, as BankingTest
        // checks.
        return new Selection(null);
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to walk to")
    default Bank bank()
    {
        return Bank.CASTLE_WARS;
    }

    @ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hides the overlay")
    default boolean disablePaint()
    {
        return false;
    }
}
