// Stand-in for RuneLite's EquipmentInventorySlot: the worn-equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot
{
    HEAD,
    WEAPON
}
