/*
 * Keeps the ServiceModule it was built with and a sessionProvider made by passing a new
 * ObjectProvider to tr.a.b. ViewModelMapFactory receives an instance of it.
 */
package app.di2;

import tr.d_2;

public final class RetainedComponentImpl extends BaseRetainedComponent {
   public final RetainedComponentImpl retainedComponentImpl = this;
   public final ServiceModule appComponent;
   public final d_2 sessionProvider;

   public RetainedComponentImpl(ServiceModule appComponent) {
      this.appComponent = appComponent;
      this.sessionProvider = tr.a.b(new ObjectProvider());
   }
}
