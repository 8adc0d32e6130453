// Stand-in for the client's bank-loadouts plugin's BankLoadout: a saved equipment setup.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.Arrays;

import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

public class BankLoadout
{
    private final EquipmentSetup equipmentSetup;

    public BankLoadout(int... equipmentIds)
    {
        this.equipmentSetup = new EquipmentSetup(equipmentIds);
    }

    public EquipmentSetup getEquipmentSetup()
    {
        return equipmentSetup;
    }

    /** True when an item of the setup is neither worn nor carried. */
    public boolean needsToBank()
    {
        return Arrays.stream(equipmentSetup.getIds())
                .anyMatch(id -> !Equipment.contains(id) && Inventory.getFirst(id) == null);
    }
}
