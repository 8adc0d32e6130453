package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

/**
 * Tries to find a walkable spot outside of the target's current melee range and walks there.
 */
@TaskDesc(name = "Moving out of melee range", priority = 50, blocking = true, register = true)
public class MeleeRangeTask extends BaseTask
{
    private static final String TRIGGER_MESSAGE =
            decrypt("LYu1UXaBrGVp4kNNLEgvriNd6JKmOKnLjG+AKICmEQsFsvM37zOedA==", "NcSrP");
    private static final int SEARCH_RADIUS = 2;
    private int cooldown;

    @Override
    public boolean shouldActivate()
    {
        if (context.isInRealm())
            return false;

        if (cooldown > 0)
        {
            cooldown--;
            return false;
        }

        final var boss = context.getNearestNpc();
        final var bossArea = boss
                .getWorldArea()
                .offset(boss.getId() == 12205 ? 6 : SEARCH_RADIUS);

        if (!bossArea.isInMeleeDistance(Players.getLocal().getWorldArea())
                && !bossArea.contains(Players.getLocal().getWorldLocation()))
            return false;

        final var destination = Players.getLocal()
                .getWorldLocation()
                .createWorldArea(SEARCH_RADIUS)
                .toWorldPointList()
                .stream()
                .filter(tile -> !bossArea.isInMeleeDistance(tile))
                .filter(Reachable::isWalkable)
                .max(Comparator.comparingInt(o -> o.distanceTo2D(bossArea.getCenter())))
                .orElse(null);

        if (null == destination)
            return false;

        Movement.setDestination(destination);
        return true;
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onChatMessage(final ChatMessage event)
    {
        final var text = event.getMessage();

        if (text.contains(TRIGGER_MESSAGE))
            cooldown = 5;
    }

    private static String decrypt(String data, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
