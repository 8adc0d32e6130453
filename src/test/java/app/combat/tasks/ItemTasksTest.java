/*
 * Tests the tasks that use items or attack ghosts by running full plugin ticks and reading which
 * targets got an interaction, plus the task name the manager last recorded.
 */
package app.combat.tasks;

import static app.combat.tasks.Scene.SPOT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.whisperer.config.Bank;

import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;

import org.junit.jupiter.api.Test;

class ItemTasksTest
{
    @Test
    void imbuedHeartIsUsedOnlyOffCooldown() throws Exception
    {
        final Item heart = new Item(27641, "Saturated heart", "Invigorate");
        final Scene scene = new Scene().fight(SPOT.dx(5));
        scene.client.inventory.add(heart);
        assertEquals(List.of(heart), scene.tick("interact"));

        // Varbit 5361 set to 3 is what this test treats as the heart's cooldown; the heart then
        // gets no interaction.
        scene.client.varbits.put(5361, 3);
        assertEquals(List.of(), scene.tick("interact"));
    }

    @Test
    void supplyAndGhostTasksStopAtTheirEmptyConstantsAndTheLoopGoesOn() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        scene.client.boostedLevels.put(Skill.HITPOINTS, 10);
        scene.client.runEnergy = 10;
        final NPC ghost = new NPC(12212, "Lost soul", SPOT.dx(2));
        ghost.overheadText = "...";
        scene.client.npcs.add(ghost);
        scene.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(27275, "Tumeken's shadow", "Wield"));
        final Item heart = new Item(20724, "Imbued heart", "Invigorate");
        scene.client.inventory.addAll(List.of(new Item(385, "Shark", "Eat"), new Item(6685, "Saradomin brew(4)", "Drink"),
                new Item(2434, "Prayer potion(4)", "Drink"), new Item(12625, "Stamina potion(4)", "Drink"),
                new Item(229, "Vial", "Drop"), heart));
        // Low hitpoints, low run energy, a ghost with overhead text and a full set of supplies
        // still yield only the heart interaction and no cast, so the loop reaches the heart task
        // while the others take no action here.
        assertEquals(List.of(heart), scene.tick("interact"));
        assertEquals(List.of(), scene.tick("cast"));
    }

    @Test
    void ghostIsAttackedWithNoWeaponWorn() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        final NPC ghost = new NPC(12212, "Lost soul", SPOT.dx(2));
        scene.client.npcs.add(ghost);
        // With no weapon worn, the ghost itself is the interaction target.
        assertEquals(List.of(ghost), scene.tick("interact"));
        assertEquals("Killing set of ghosts", scene.currentTask());
    }

    @Test
    void lootTaskStopsAtItsEmptyConstantsAndTheLoopGoesOn() throws Exception
    {
        final Scene scene = new Scene();
        scene.client.instanced = true;
        scene.client.tileItems.add(new TileItem(28334, "Awakener's orb", 1, true, SPOT.dx(1)));
        scene.injector.getInstance(EnabledState.class).setEnabled(true);
        // No boss NPC is present, so with banking on the tick walks to Castle Wars, the default
        // bank, and that walk is the only action at all, so the orb on the tile is not picked up.
        assertEquals(List.of(Bank.CASTLE_WARS.getLocation()), scene.tick("walk"));
        assertEquals(1, scene.client.actions.size());
    }
}
