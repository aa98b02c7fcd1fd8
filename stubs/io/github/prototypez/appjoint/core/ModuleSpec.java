/*
 * Stand-in for AppJoint's annotations (io.github.prototypez:app-joint-core), which no registry
 * serves: marks a module's Application; lower priority values start first.
 */
package io.github.prototypez.appjoint.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleSpec {
    int priority() default 1000;
}
