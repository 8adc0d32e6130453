// Stand-in for Unethicalite's Time: a duration as hours, minutes and seconds.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
    public static String format(Duration duration)
    {
        final long seconds = duration.getSeconds();
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
