/*
 * Tests the plugin as a whole: what starting adds, how the task loop picks and records the current
 * task, what stopping removes, and what the info box draws.
 */
package gg.normetro.whisperer;

import static app.combat.tasks.Scene.SPOT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.combat.tasks.EnabledState;
import app.combat.tasks.Scene;

import gg.normetro.whisperer.overlay.WhispererInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireWhispererTest
{
    /**
     * An off-screen image gives a Graphics2D, so render can run without a display.
     */
    private static final Graphics2D GRAPHICS = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).createGraphics();

    @Test
    void startedPluginRunsItsTasksEachTickAndStopsWithNoneLeft() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        final OverlayManager overlays = scene.injector.getInstance(OverlayManager.class);
        // Starting the plugin adds exactly one overlay, the info box.
        assertEquals(1, overlays.getOverlays().size());
        scene.tick("prayer on");
        assertEquals("Handling prayers", scene.currentTask());

        scene.client.inventory.add(new Item(20724, "Imbued heart", "Invigorate"));
        scene.tick("interact");
        assertEquals("Using imbued heart", scene.currentTask());

        PluginManager.stopPlugin(scene.injector.getInstance(SquireWhisperer.class));
        final int before = scene.client.actions.size();
        scene.tick("interact");
        // After stopping, a tick adds no action, because the manager no longer holds any task.
        assertEquals(before, scene.client.actions.size());
        assertEquals(List.of(), overlays.getOverlays());
    }

    @Test
    void higherPrioritiesRunFirstAndABlockingTaskEndsTheTick() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(1));
        final Item fragment = new Item(28356, "Blackstone fragment", "Activate");
        scene.client.inventory.addAll(List.of(new Item(20724, "Imbued heart", "Invigorate"), fragment));
        // With the boss one tile away and both items in the inventory, the fragment is used and
        // prayers go on, but the melee-range task acts and ends the tick, so the heart gets no
        // interaction.
        assertEquals(List.of(fragment), scene.tick("interact"));
        assertEquals(List.of(Prayer.PROTECT_FROM_MELEE, Prayer.MYSTIC_MIGHT), scene.targets("prayer on"));
        assertEquals("Moving out of melee range", scene.currentTask());
    }

    @Test
    void overlayShowsTheRunAndNothingWhilePaintIsDisabled() throws Exception
    {
        final Scene scene = new Scene().fight(SPOT.dx(5));
        scene.tick("prayer on");
        scene.tick("prayer on");
        scene.injector.getInstance(EnabledState.class).setEnabled(true);
        final WhispererInfoBox box = (WhispererInfoBox) scene.injector.getInstance(OverlayManager.class).getOverlays().get(0);
        box.render(GRAPHICS);
        // The third line is the elapsed run time in hh:mm:ss form.
        assertTrue(box.getLines().get(2).matches(" \\d\\d:\\d\\d:\\d\\d"));
        // The next four lines are current task, game state, enabled flag and tick count: 100 from
        // Scene plus the two ticks gives 102.
        assertEquals(List.of(" Handling prayers", " LOGGED_IN", " true", " 102"), box.getLines().subList(3, 7));

        scene.injector.getInstance(ConfigManager.class).setConfiguration("squirewhisperer", "disablePaint", true);
        assertNull(box.render(GRAPHICS));
    }
}
