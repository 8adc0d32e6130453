/*
 * Tests the prayer handler and PrayerTracker through ticks, reading which prayers are on. The
 * protection prayer follows the nearest projectile that still counts, with melee protection when
 * none does; the offensive prayer is Mystic Might unless varbit 5452 is 1 and the prayer level is
 * at least 77, which gives Augury. It also checks that leaving the instance switches everything
 * off and that no fight task acts outside the fight.
 */
package app.combat.tasks;

import static app.combat.tasks.Scene.SPOT;
import static net.runelite.api.Prayer.AUGURY;
import static net.runelite.api.Prayer.MYSTIC_MIGHT;
import static net.runelite.api.Prayer.PROTECT_FROM_MAGIC;
import static net.runelite.api.Prayer.PROTECT_FROM_MELEE;
import static net.runelite.api.Prayer.PROTECT_FROM_MISSILES;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.events.HitsplatApplied;

import org.junit.jupiter.api.Test;

class PrayerTest
{
    @Test
    void magicAttackGivesProtectFromMagicAndMysticMightAndRunsOn() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        scene.client.projectiles.add(new Projectile(2445, 40, scene.player, SPOT.dx(3)));
        scene.tick("prayer on");
        assertEquals(Set.of(PROTECT_FROM_MAGIC, MYSTIC_MIGHT), scene.client.activePrayers);
        // The same tick also switches run on.
        assertTrue(scene.client.runEnabled);
        assertEquals("Handling prayers", scene.currentTask());
    }

    @Test
    void nearestLiveProjectileDecidesElseMelee() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        scene.client.projectiles.add(new Projectile(2445, 40, scene.player, SPOT.dx(3)));
        // Projectile 2444 one tile away beats 2445 three tiles away, so missile protection
        // replaces magic.
        scene.client.projectiles.add(new Projectile(2444, 40, scene.player, SPOT.dx(1)));
        scene.tick("prayer on");
        assertEquals(Set.of(PROTECT_FROM_MISSILES, MYSTIC_MIGHT), scene.client.activePrayers);

        scene.client.projectiles.clear();
        // The same magic projectile with its second argument 25 instead of 40 no longer counts, so
        // after two ticks melee protection is the one on.
        scene.client.projectiles.add(new Projectile(2445, 25, scene.player, SPOT.dx(3)));
        scene.tick("prayer on");
        scene.tick("prayer on");
        assertEquals(Set.of(PROTECT_FROM_MELEE, MYSTIC_MIGHT), scene.client.activePrayers);
    }

    @Test
    void auguryNeedsVarbit5452AndPrayerLevel77() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        scene.client.varbits.put(5452, 1);
        scene.client.levels.put(Skill.PRAYER, 77);
        // The protection prayer is switched on before the offensive one in the same tick.
        assertEquals(List.of(PROTECT_FROM_MELEE, AUGURY), scene.tick("prayer on"));

        final Scene low = new Scene().fight(SPOT.dx(5));
        low.client.varbits.put(5452, 1);
        low.client.levels.put(Skill.PRAYER, 76);
        // Level 76 is one short of the 77 that Augury needs here.
        assertEquals(List.of(PROTECT_FROM_MELEE, MYSTIC_MIGHT), low.tick("prayer on"));
    }

    @Test
    void leavingTheInstanceTurnsAllPrayersOff() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        scene.tick("prayer on");
        scene.client.instanced = false;
        scene.tick("prayer off");
        scene.tick("prayer off");
        assertEquals(Set.of(), scene.client.activePrayers);
    }

    @Test
    void noFightTaskActsOutsideTheInstanceInTheHouseOrWithoutTheBoss() throws Exception
    {
        final Scene outside = new Scene().fight(SPOT.dx(5));
        outside.client.instanced = false;
        final Scene house = new Scene().fight(SPOT.dx(5));
        house.client.inHouse = true;
        final Scene noBoss = new Scene();
        noBoss.client.instanced = true;
        // Outside an instance, in the house, and in an instance without the boss, each scene gets
        // no action at all, even with the heart in the inventory.
        for (Scene scene : List.of(outside, house, noBoss))
        {
            scene.client.inventory.add(new Item(20724, "Imbued heart", "Invigorate"));
            scene.tick("interact");
            assertEquals(List.of(), scene.client.actions);
        }
    }

    @Test
    void hitsplatWithAnEmptyPrayerQueueDoesNotThrow() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        final PrayerTracker tracker = scene.injector.getInstance(PrayerTracker.class);
        // A hitsplat arriving before any prayer was queued must be handled without an exception.
        assertDoesNotThrow(() -> tracker.onHitsplatApplied(new HitsplatApplied(scene.player, new Hitsplat(0))));
    }
}
