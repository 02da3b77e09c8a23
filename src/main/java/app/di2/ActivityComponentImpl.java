/*
 * Holds the ServiceModule it was built with in the final field component.
 */
package app.di2;

import injection.ComponentInjector;

public final class ActivityComponentImpl implements ComponentInjector, sr.a {
   public final ServiceModule component;

   public ActivityComponentImpl(ServiceModule activityComponent) {
      this.component = activityComponent;
   }
}
