/*
 * Stand-in for AppJoint's annotations (io.github.prototypez:app-joint-core), which no registry
 * serves: marks the app's real Application.
 */
package io.github.prototypez.appjoint.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AppSpec {
}
