/*
 * Holds the ViewModelMapFactory it was built with in the final field component, and implements
 * ScreenInjector, pr.b_2 and sr.a.
 */
package app.di2;

import app.payments.instanteft.ScreenInjector;

public final class ViewModelComponentImpl implements ScreenInjector, pr.b_2, sr.a {
   public final ViewModelMapFactory component;

   public ViewModelComponentImpl(ViewModelMapFactory viewModelComponent) {
      this.component = viewModelComponent;
   }
}
