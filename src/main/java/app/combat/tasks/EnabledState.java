package app.combat.tasks;

import javax.inject.Singleton;

/**
 * One shared instance, so every injected user sees the same flag.
 */
@Singleton
public class EnabledState
{
    /**
     * Starts false until setEnabled(true) is called.
     */
    private boolean enabled = 0!=0;

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean getEnabled()
    {
        return this.enabled;
    }
}
