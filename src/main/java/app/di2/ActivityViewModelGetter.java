/*
 * Returns one of the MainActivity's view-model objects each time invoke is called, chosen by the
 * index fixed at construction. Indices 0 and 3 give the default provider factory, and 1 and 4 give
 * the view-model store. Index 2, and every other value, gives the creation extras. For example,
 * index 4 returns getViewModelStore().
 */
package app.di2;

import com.symelix.qwilihub.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelGetter implements Function0 {
   public final int index;
   public final MainActivity activity;

   public ActivityViewModelGetter(MainActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.index) {
         case 0:
            result = this.activity.getDefaultViewModelProviderFactory();
            break;
         case 1:
            result = this.activity.getViewModelStore();
            break;
         case 2:
            result = this.activity.getDefaultViewModelCreationExtras();
            break;
         case 3:
            result = this.activity.getDefaultViewModelProviderFactory();
            break;
         case 4:
            result = this.activity.getViewModelStore();
            break;
         default:
            result = this.activity.getDefaultViewModelCreationExtras();
      }

      return result;
   }
}
