package app.combat.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.ArrayList;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE)
public class PrayerHandlerTask extends BaseTask
{
    @Override
    public boolean shouldActivate()
    {
        final var prayersToFlick = new ArrayList<Prayer>();

        prayersToFlick.add(context.getProjectilePrayer());
        prayersToFlick.add(selectPrayer());

        if (Prayers.flick(prayersToFlick))
            sleep(1);

        return true;
    }

    @Override
    public boolean run()
    {
        final var result = super.run();

        if (!result)
            Prayers.disableAll();

        return result;
    }

    private Prayer selectPrayer()
    {
        // Augury when varbit 5452 is set and the prayer level is at least 77
        if (Vars.getBit(5452) > 0 && Skills.getLevel(Skill.PRAYER) >= 77)
            return Prayer.AUGURY;
        else
            return Prayer.MYSTIC_MIGHT;
    }
}
