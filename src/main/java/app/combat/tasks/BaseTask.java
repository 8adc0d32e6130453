/*
 * Gates combat tasks on game state. run() calls reset() and returns the table's fixed flag when
 * the player is outside an instanced region, inside the house, or the injected PrayerTracker has
 * no nearest NPC. Otherwise it turns running on if it is off and defers to the subclass's
 * shouldActivate(). The thresholds exposed to subclasses are read from a table filled once at
 * class load.
 */
package app.combat.tasks;

import com.google.inject.Inject;

import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;

public abstract class BaseTask extends WhispererTask
{
	protected static final int eatMargin;
	protected static final int runLimit;
	private static int[] intTable;

	@Inject
	protected PrayerTracker context;

	static {
		// The table has to be filled before the two constants below read its slots, so this call
		// must come first.
		initIntTable();
		eatMargin = BaseTask.intTable[1];
		runLimit = BaseTask.intTable[2];
	}

	public boolean run() {
		// Only active inside an instanced region outside the house
		if (!isNonZero(client.isInInstancedRegion() ? 1 : 0) || isNonZero(House.isInside() ? 1 : 0)) {
			this.reset();
			return BaseTask.intTable[0] != 0;
		}

		if (isNull(context.getNearestNpc())) {
			this.reset();
			return BaseTask.intTable[0] != 0;
		}

		if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
			Movement.toggleRun();
		}

		return this.shouldActivate();
	}

	public abstract boolean shouldActivate();

	private static boolean isNonZero(final int n) {
		return n != 0;
	}

	public void reset() {
	}

	private static boolean isNull(final Object o) {
		return o == null;
	}

	private static boolean isZero(final int n) {
		return n == 0;
	}

	private static void initIntTable() {
		(BaseTask.intTable = new int[3])[0] = (0x31 ^ 0x5 ^ (0x63 ^ 0x7F)) & (0x6B ^ 0x3 ^ (0x71 ^ 0x31) ^ -" ".length());
		BaseTask.intTable[1] = ~0x500B & 0x7FBF;
		BaseTask.intTable[2] = (~4176 & 16381);
	}
}
