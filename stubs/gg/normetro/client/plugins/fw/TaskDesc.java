// Stand-in for the client's task framework: a task's name, priority, whether it ends the tick, and whether it takes events.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    int priority() default 0;

    boolean blocking() default false;

    boolean register() default false;
}
