/*
 * Tests the banking path and LoadoutItems through whole ticks. withLoadout stores a loadout and
 * the Grand Exchange bank before any tick, then each test places the player and reads whether
 * EnabledState turned on and where the walk went. The loadout test checks the ids read from
 * config, the seven-item cap on equipping from the inventory, and the all-worn check.
 */
package app.combat.tasks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.whisperer.config.Bank;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

import org.junit.jupiter.api.Test;

class BankingTest
{
    /**
     * Both settings go through ConfigManager after Scene has already started the plugin, so tasks
     * pick them up on the first tick.
     */
    private static Scene withLoadout(int... ids) throws Exception
    {
        final Scene scene = new Scene();
        scene.injector.getInstance(ConfigManager.class).setConfiguration("squirewhisperer", "bankLoadout", new Selection(new BankLoadout(ids)));
        scene.injector.getInstance(ConfigManager.class).setConfiguration("squirewhisperer", "bank", Bank.GRAND_EXCHANGE);
        return scene;
    }

    @Test
    void nearTheBankWithALoadoutToFetchBankingGoesOnThenWalksBack() throws Exception
    {
        final Scene scene = withLoadout(4151);
        // Five tiles from the booth gives no walk and turns banking on; the far case below uses
        // twelve tiles, so the task's cut-off lies between the two.
        scene.player.location = Bank.GRAND_EXCHANGE.getLocation().dx(5);
        assertEquals(List.of(), scene.tick("walk"));
        assertTrue(scene.injector.getInstance(EnabledState.class).getEnabled());

        scene.player.location = Scene.SPOT;
        // Back at the fight spot with banking still on, the tick walks to the configured bank's
        // booth tile.
        assertEquals(List.of(Bank.GRAND_EXCHANGE.getLocation()), scene.tick("walk"));
    }

    @Test
    void bankingStaysOffWhenTheLoadoutIsWornOrTheBankFar() throws Exception
    {
        final Scene worn = withLoadout(4151);
        // The only loadout item is worn, so there is nothing to fetch even at the booth.
        worn.client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(4151, "Abyssal whip", "Wield"));
        worn.player.location = Bank.GRAND_EXCHANGE.getLocation();
        final Scene far = withLoadout(4151);
        far.player.location = Bank.GRAND_EXCHANGE.getLocation().dx(12);
        for (Scene scene : List.of(worn, far))
        {
            scene.tick("walk");
            assertFalse(scene.injector.getInstance(EnabledState.class).getEnabled());
        }
    }

    @Test
    void loadoutIdsEquippingAtMostSevenAndAllWorn() throws Exception
    {
        assertArrayEquals(new int[0], new Scene().injector.getInstance(LoadoutItems.class).getLoadoutIds());

        final int[] ids = IntStream.rangeClosed(1, 9).toArray();
        final Scene scene = withLoadout(ids);
        final LoadoutItems loadout = scene.injector.getInstance(LoadoutItems.class);
        assertArrayEquals(ids, loadout.getLoadoutIds());
        assertFalse(loadout.interactWithInventory(ids));

        final List<Item> items = IntStream.of(ids).mapToObj(id -> new Item(id, "Item " + id, "Wear", "Drop")).collect(Collectors.toList());
        scene.client.inventory.addAll(items);
        assertTrue(loadout.interactWithInventory(ids));
        // All nine items can be worn, yet one call acts on only the first seven, in inventory
        // order.
        assertEquals(items.subList(0, 7), scene.client.actions.stream().map(action -> action.target).collect(Collectors.toList()));

        scene.client.equipment.put(EquipmentInventorySlot.HEAD, items.get(0));
        assertTrue(loadout.hasAllEquipped(new int[]{1}));
        assertFalse(loadout.hasAllEquipped(ids));
    }
}
