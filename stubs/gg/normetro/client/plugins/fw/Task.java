// Stand-in for the client's task framework: one step the task loop runs each tick; true when it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
    int sleepTicks;

    public abstract boolean run();

    /** Skips this task for the given number of ticks. */
    protected void sleep(int ticks)
    {
        sleepTicks = ticks;
    }
}
