/*
 * Returns the negation of t3.b_2.c(value, 0L); ProgressBarKt remembers this check and shows its
 * content only when the result is true.
 */
package app.compose;

import kotlin.jvm.functions.Function0;

public final class NonZeroLongCheck implements Function0 {
   public final long value;

   public NonZeroLongCheck(long value) {
      this.value = value;
   }

   @Override
   public final Object invoke() {
      return !t3.b_2.c(this.value, 0L);
   }
}
