package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Comparator;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Hiding behind pillar",
        priority = 50,
        blocking = true,
        register = true)
public class HidePillarTask extends BaseTask
{
	private static final int targetNpcId = 12209;
	private int lastGraphicsTick;

	private List<NPC> getCandidates()
	{
		return NPCs.getAll(
        targetNpcId
		);
	}

	@Override
	public boolean shouldActivate() {
		var pillars = getCandidates();
		if (pillars.isEmpty()) return false;

		NPC healthiest = pillars.stream()
				.filter(npc -> !npc.isDead())
				.max(Comparator.comparingInt(Actor::getHealthRatio))
				.orElse(null);

		if (healthiest == null) return false;

		NPC target = pillars.stream()
				.filter(npc -> !npc.isDead())
				.min(Comparator.comparingInt(Actor::getHealthRatio)
						.thenComparingInt(npc -> npc.distanceTo(healthiest)))
				.orElse(null);

		if (target == null) return false;

		if (TickCounter.getTickCount() - lastGraphicsTick < 2)
		{
			NPC finalTarget = target;
			target = pillars.stream()
					.filter(npc -> !npc.isDead())
					.filter(npc -> npc.getHealthRatio() > finalTarget.getHealthRatio())
					.min(Comparator.comparingInt(Actor::getHealthRatio)
							.thenComparingInt(npc -> npc.distanceTo(healthiest)))
					.orElse(finalTarget);
		}

		WorldPoint safeTile = target.getWorldLocation().dy(2);

		if (Players.getLocal().getWorldLocation().equals(safeTile))
		{
			return true;
		}

		Movement.setDestination(safeTile);

		return true;
	}

	@Subscribe
	public void onGraphicsObjectCreated(GraphicsObjectCreated e)
	{
		if (e.getGraphicsObject().getId() == 2451)
		{
			lastGraphicsTick = TickCounter.getTickCount();
		}
	}
}
