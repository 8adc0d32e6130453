// Stand-in for the client's bank-loadouts plugin's equipment setup: the item ids to wear.
package net.runelite.client.plugins.squire.bankloadouts;

public class EquipmentSetup
{
    private final int[] ids;

    public EquipmentSetup(int[] ids)
    {
        this.ids = ids;
    }

    public int[] getIds()
    {
        return ids;
    }
}
