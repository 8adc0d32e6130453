/*
 * Base for bank tasks: run() turns the injected enabledState on when the player is near the
 * configured bank and the selected loadout needs banking. While that flag is off, run() returns
 * INTS[1] != 0 without acting; otherwise it hands control to the subclass's step().
 */
package app.combat.tasks;

import com.google.inject.Inject;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class BankTask extends WhispererTask {

    private static final int[] INTS = new int[3];

    static {
        INTS[0] = " ".length();
        INTS[1] = (0x1D ^ 0x5) & ~(0xA2 ^ 0xBA);
        INTS[2] = 12;
    }

    public BankTask() {
        super();
    }

    @Inject
    protected EnabledState enabledState;

    protected abstract boolean step();

    protected boolean isNearBank() {
        // Both the area check and a distance under 12 tiles must hold, so 11 tiles away passes and
        // 12 fails.
        return BankUtil.check(config.bank().getArea()) && config.bank().getLocation().distanceTo(Players.getLocal()) < BankTask.INTS[2];
    }

    protected BankLoadout getSelectedLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    @Override
    public boolean run() {
        if (isNearBank() && config.bankLoadout().selected(BankLoadout.class).needsToBank()) {
            this.enabledState.setEnabled(BankTask.INTS[0] != 0);
        }

        if (!this.enabledState.getEnabled()) {
            return BankTask.INTS[1] != 0;
        }

        return this.step();
    }
}
