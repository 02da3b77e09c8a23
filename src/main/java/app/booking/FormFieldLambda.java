/*
 * Captures the arguments of BusBookingScreens.BookingStatusContent so the call can be made later
 * as a two-argument function. invoke takes the composer object and an Integer, then forwards all
 * nine captured values together with that composer.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFieldLambda implements Function2 {
   public final int currentStep;
   public final Boolean isSuccess;
   public final Function0 onContinue;
   public final Function0 onClose;
   public final n3.q_2 state;
   public final String message;
   public final boolean isLoading;
   public final Function0 onRetry;
   public final float progress;

   public FormFieldLambda(n3.q_2 state, float progress, int currentStep, Boolean isSuccess, String message, boolean isLoading, Function0 onRetry, Function0 onContinue, Function0 onClose, int defaults) {
      this.state = state;
      this.progress = progress;
      this.currentStep = currentStep;
      this.isSuccess = isSuccess;
      this.message = message;
      this.isLoading = isLoading;
      this.onRetry = onRetry;
      this.onContinue = onContinue;
      this.onClose = onClose;
   }

   public final Object invoke(Object composer, Object changed) {
      a3.p_2 composerValue = (a3.p_2)composer;
      Integer changedValue = (Integer)changed;
      // Calling getClass makes a null second argument throw NullPointerException before the screen
      // function runs.
      changedValue.getClass();
      // The flags passed on are always a3.c_2.v(1), whatever value arrived in changed.
      BusBookingScreens.BookingStatusContent(this.state, this.progress, this.currentStep, this.isSuccess, this.message, this.isLoading, this.onRetry, this.onContinue, this.onClose, composerValue, a3.c_2.v(1));
      return Unit.INSTANCE;
   }
}
