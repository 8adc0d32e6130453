package app.combat.tasks;

/**
 * What BrewTask is doing: nothing, drinking brews while low, or restoring the stats they drained.
 */
public enum BrewState
{
    NONE,
    BREWING,
    RESTORING
}
