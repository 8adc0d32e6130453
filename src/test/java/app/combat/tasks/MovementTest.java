/*
 * Tests the movement tasks, and use of the realm item, by reading what whole ticks targeted. Each
 * case sets up NPCs, tile objects or events and checks the single tile the tick chose to walk to.
 */
package app.combat.tasks;

import static app.combat.tasks.Scene.SPOT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.Test;

class MovementTest
{
    @Test
    void realmItemIsUsedOnlyOutsideTheRealm() throws Exception
    {
        final Item fragment = new Item(28356, "Blackstone fragment", "Activate");
        final Scene outside = new Scene().fight(SPOT.dx(5));
        outside.client.inventory.add(fragment);
        // The fragment is used at the fight but not in the realm scene, where the player stands in
        // region 10851.
        assertEquals(List.of(fragment), outside.tick("interact"));

        final Scene inside = new Scene().realm();
        inside.client.inventory.add(fragment);
        assertEquals(List.of(), inside.tick("interact"));
    }

    @Test
    void greenOrbsNearMovingAndFar() throws Exception
    {
        final Scene scene = new Scene().realm();
        final WorldPoint at = scene.player.getWorldLocation();
        scene.client.tileObjects.add(new TileObject(47573, at.dx(2)));
        assertEquals(List.of(at.dx(2)), scene.tick("destination"));

        scene.client.tileObjects.add(new TileObject(47573, at.dy(1)));
        scene.player.moving = true;
        // The orb one tile north is nearer than the one two tiles east, and it is chosen even
        // while the player is moving.
        assertEquals(List.of(at.dy(1)), scene.tick("destination"));

        scene.client.tileObjects.clear();
        scene.client.tileObjects.add(new TileObject(47573, at.dx(6)));
        // With only an orb six tiles east, the destination is two tiles east, not the orb's own
        // tile.
        assertEquals(List.of(at.dx(2)), scene.tick("destination"));
    }

    @Test
    void pillarOfTheLeastHealthThenTheNextAfterTheScreech() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        final int[] ratios = {20, 10, 30};
        for (int i = 0; i < ratios.length; i++)
        {
            final NPC pillar = new NPC(12209, "Pillar", SPOT.dx(-8 + 4 * i));
            pillar.healthRatio = ratios[i];
            scene.client.npcs.add(pillar);
        }
        // Pillars sit at -8, -4 and 0 tiles east with health ratios 20, 10 and 30; the lowest, 10
        // at -4, gives the tile two north of it.
        assertEquals(List.of(SPOT.dx(-4).dy(2)), scene.tick("destination"));

        // Graphics object 2451 is what the test takes as the screech; after it the next lowest, 20
        // at -8, is chosen.
        scene.injector.getInstance(EventBus.class).post(new GraphicsObjectCreated(new GraphicsObject(2451)));
        assertEquals(List.of(SPOT.dx(-8).dy(2)), scene.tick("destination"));
    }

    @Test
    void tentacleSpawnSendsTheKnightsMoveFarthestFromTheBoss() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        final NPC tentacle = new NPC(12208, "Tentacle", SPOT.dx(3));
        scene.client.npcs.add(tentacle);
        // A tentacle that is already present but was never announced by NpcSpawned gives no move.
        assertEquals(List.of(), scene.tick("destination"));

        scene.injector.getInstance(EventBus.class).post(new NpcSpawned(tentacle));
        assertEquals(List.of(SPOT.dx(-2).dy(1)), scene.tick("destination"));
    }

    @Test
    void meleeRangeStepsAwayByTheBossesOffsetButNotInTheRealm() throws Exception
    {
        assertEquals(List.of(SPOT.dx(-1).dy(-2)), new Scene().fight(SPOT.dx(1)).tick("destination"));

        final Scene wide = new Scene();
        wide.client.instanced = true;
        wide.client.npcs.add(new NPC(12205, "The Whisperer", SPOT.dx(1)));
        // The same one-tile gap gives a different step for NPC 12205 than for 12204, so the offset
        // depends on which boss id is present.
        assertEquals(List.of(SPOT.dx(-2).dy(-2)), wide.tick("destination"));

        final Scene realm = new Scene().realm();
        realm.player.location = SPOT.dx(68);
        // In the realm the boss one tile away still gives no step.
        assertEquals(List.of(), realm.tick("destination"));
    }
}
