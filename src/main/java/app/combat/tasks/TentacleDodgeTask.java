package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

/**
 * Once a matching NPC has spawned, walks to the walkable tile around the player that lies farthest from the
 * target while staying within 9 tiles of it.
 */
@TaskDesc(name = "Dodging Tentacles", priority = 10, blocking = true, register = true)
@Singleton
public class TentacleDodgeTask extends BaseTask
{
    private static final String NPC_NAME_PART = decrypt("uQdqwfOsdxgb5z5wy+DcDA==", "LUzPY");

    private boolean targetSpotted;

    @Override
    public boolean shouldActivate()
    {
        if (context.getTentacles().isEmpty())
        {
            targetSpotted = false;
            return false;
        }

        if (!targetSpotted)
            return false;

        final var currentPos = Players.getLocal().getWorldLocation();
        final var destination = candidateTiles(currentPos)
                .filter(Reachable::isWalkable)
                .filter(t -> t.distanceTo2D(context.getNearestNpc().getWorldLocation()) <= 9)
                .max(Comparator.comparingInt(o -> o.distanceTo2D(context.getNearestNpc().getWorldLocation())))
                .orElse(null);

        if (null == destination)
            return false;

        Movement.setDestination(destination);

        targetSpotted = false;
        return true;
    }

    // Knight-move offsets around the given tile.
    private Stream<WorldPoint> candidateTiles(final WorldPoint currentPos)
    {
        return Stream.of(
                currentPos.dx(1).dy(2),
                currentPos.dx(1).dy(-2),
                currentPos.dx(-1).dy(2),
                currentPos.dx(-1).dy(-2),
                currentPos.dx(2).dy(1),
                currentPos.dx(2).dy(-1),
                currentPos.dx(-2).dy(1),
                currentPos.dx(-2).dy(-1)
        );
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onNpcSpawned(final NpcSpawned event)
    {
        final var name = event.getNpc().getName();

        if (null != name && name.contains(NPC_NAME_PART))
            targetSpotted = true;
    }

    public boolean getTargetSpotted()
    {
        return targetSpotted;
    }

    private static String decrypt(String data, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
