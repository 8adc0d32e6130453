/*
 * Walks toward the configured bank location. step() returns false once isNearBank() holds;
 * otherwise it calls walkTo and returns true, since INTS2[0] is 0 and INTS2[1] is 1.
 */
package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank")
public class WalkToBankTask extends BankTask {

    private static final int[] INTS2 = new int[2];

    static {
        INTS2[0] = 0;
        INTS2[1] = " ".length();
    }

    public WalkToBankTask() {
        super();
    }

    @Override
    protected boolean step() {
        if (this.isNearBank()) {
            return WalkToBankTask.INTS2[0] != 0;
        }

        Movement.walkTo(config.bank().getLocation());

        return WalkToBankTask.INTS2[1] != 0;
    }
}
