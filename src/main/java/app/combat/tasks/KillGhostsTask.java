package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Killing set of ghosts",
		priority = 50,
		register = true,
		blocking = true)
public class KillGhostsTask extends BaseTask
{
	private final Set<NPC> targetedNpcs = new HashSet<>();

	private NPC findTarget()
	{
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (weapon != null && weapon.getName().contains(stringConstants[3])) {
            return NPCs.getAll(npc -> !targetedNpcs.contains(npc)
                    && npc.getId() == 12212
                    && !npc.isDead()
                    && npc.getOverheadText() != null
            ).stream().max(Comparator.comparingInt(Locatable::getWorldY))
                    .orElse(
                            NPCs.getNearest(npc -> !targetedNpcs.contains(npc)
                                    && npc.getId() == 12212
                                    && !npc.isDead()
                                    && npc.getOverheadText() != null
                            )
                    );
        } else {
            NPC primaryTarget = NPCs.getNearest(npc -> !targetedNpcs.contains(npc)
                    && npc.getId() == 12212
                    && !npc.isDead()
                    && npc.getOverheadText() != null
                    && npc.getOverheadText().contains(stringConstants[6]));

            if (primaryTarget != null)
            {
                return primaryTarget;
            }

            NPC secondaryTarget = NPCs.getNearest(npc -> !targetedNpcs.contains(npc)
                    && npc.getId() == 12212
                    && !npc.isDead()
                    && npc.getOverheadText() != null
                    && npc.getOverheadText().contains(stringConstants[5]));

            if (secondaryTarget != null) {
                return secondaryTarget;
            }

            return NPCs.getNearest(npc -> !targetedNpcs.contains(npc)
                    && npc.getId() == 12212);
        }
    }

	@Subscribe
	public void onNpcSpawned(NpcSpawned e)
	{
		e.getNpc();
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned e)
	{
		Actor interacting = e.getProjectile().getInteracting();
		if (interacting != null && interacting.getId() == 12212)
		{
			// NPC targeted by a projectile
			targetedNpcs.add((NPC)interacting);
			Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
			if (weapon != null && weapon.getName().contains(stringConstants[4])) {
				targetedNpcs.addAll(NPCs.getAll(npc -> npc.getId() == 12212 && npc.distanceTo(interacting) <= 3));
			}
		}
	}

	@Override
	public boolean shouldActivate()
	{
		var npc = findTarget();
		if (npc == null)
		{
			targetedNpcs.clear();
			return false;
		}

        Item item = findInventoryItem();
        if (item != null)
        {
            item.interact(stringConstants[0], stringConstants[1]);
        }

        if (Equipment.contains(
            6914,
                20560,
                21006,
                23626
        ))
        {
            var spell = Skills.getBoostedLevel(Skill.MAGIC) >= 94
                    ? SpellBook.Ancient.ICE_BARRAGE
                    : SpellBook.Ancient.ICE_BLITZ;
            Magic.cast(spell, npc);
        }
        else {
            npc.interact(stringConstants[2]);
        }

		return true;
	}

    private Item findInventoryItem() {
        Item item = Inventory.getFirst(i -> i.getName().toLowerCase().contains(stringConstants[8]));
        return item != null ? item : Inventory.getFirst(i -> i.getName().toLowerCase().contains(stringConstants[7]));
    }

    private static String decryptCipherDefault(String msg, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String msg, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String xorDecode(String msg, String key) {
        msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char currentChar : msg.toCharArray()) {
            sb.append((char) (currentChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    static {
        initIntConstants();
        initStringConstants();
    }

    private static int[] intConstants;

    private static void initIntConstants() {
        intConstants = new int[16];

        intConstants[0] = 0;
        intConstants[1] = 2;
        intConstants[2] = 1;
        intConstants[3] = 4;
        intConstants[4] = 6914;
        intConstants[5] = 20560;
        intConstants[6] = 21006;
        intConstants[7] = 3;
        intConstants[8] = 23626;
        intConstants[9] = 94;
        intConstants[10] = 12212;
        intConstants[11] = 5;
        intConstants[12] = 6;
        intConstants[13] = 7;
        intConstants[14] = 8;
        intConstants[15] = 9;
    }

    private static String[] stringConstants;

    private static void initStringConstants() {
        stringConstants = new String[intConstants[15]];

        stringConstants[intConstants[0]] = decryptCipherDefault("", "");

        stringConstants[intConstants[2]] = xorDecode("", "");

        stringConstants[intConstants[1]] = decryptCipherDefault("", "");

        stringConstants[intConstants[7]] = decryptCipherDefault("", "");

        stringConstants[intConstants[3]] = decryptCipherDefault("", "");

        stringConstants[intConstants[11]] = xorDecode("", "");

        stringConstants[intConstants[12]] = decryptDes("", "");

        stringConstants[intConstants[13]] = decryptCipherDefault("", "");

        stringConstants[intConstants[14]] = decryptDes("", "");
    }
}
