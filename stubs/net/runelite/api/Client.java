// Stand-in for the RuneLite game client: one world's state, set by the example and tests, and the list of what the bot did.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.coords.WorldPoint;

public class Client
{
    public Player localPlayer;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final List<TileObject> tileObjects = new ArrayList<>();
    public final List<TileItem> tileItems = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, Integer> prices = new HashMap<>();
    public final Set<WorldPoint> blockedTiles = new HashSet<>();
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public int[] mapRegions = new int[0];
    public boolean instanced;
    public boolean inHouse;
    public int tickCount;
    public GameState gameState = GameState.LOGGED_IN;
    public boolean runEnabled;
    public int runEnergy = 100;
    public boolean staminaBoosted;

    /** What the bot did, in order: the world itself never changes by it. */
    public final List<Action> actions = new ArrayList<>();

    public static class Action
    {
        public final String kind;
        public final Object target;
        public final String option;

        Action(String kind, Object target, String option)
        {
            this.kind = kind;
            this.target = target;
            this.option = option;
        }
    }

    public void record(String kind, Object target, String option)
    {
        actions.add(new Action(kind, target, option));
    }

    public Player getLocalPlayer()
    {
        return localPlayer;
    }

    public boolean isInInstancedRegion()
    {
        return instanced;
    }

    public int[] getMapRegions()
    {
        return mapRegions;
    }

    public int getPlane()
    {
        return localPlayer.getWorldLocation().getPlane();
    }

    public int getTickCount()
    {
        return tickCount;
    }

    public GameState getGameState()
    {
        return gameState;
    }
}
