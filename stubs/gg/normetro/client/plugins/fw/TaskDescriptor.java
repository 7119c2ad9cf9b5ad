// Stand-in for the plugin framework, no part of the plugin: a task's name, its priority, and whether its
// acting ends the round.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor {
    String name();

    int priority() default 0;

    boolean blocking() default false;
}
