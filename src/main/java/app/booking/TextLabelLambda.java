/*
 * Two-argument function that draws the string at the captured index of labels through v6_2.b,
 * choosing the third argument from isSelected. A selected label uses u3.t_2.f in both variants; an
 * unselected label uses u3.t_2.d in variant 0 and u3.t_2.e in any other variant. Both branches
 * apply the same flags test and call Y when it fails.
 */
package app.booking;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.render.v6_2;

public final class TextLabelLambda implements Function2 {
   public final ArrayList labels;
   public final int variant;
   public final int index;
   public final boolean isSelected;

   public TextLabelLambda(ArrayList labels, int index, boolean isSelected, int variant) {
      this.variant = variant;
      this.labels = labels;
      this.index = index;
      this.isSelected = isSelected;
   }

   public final Object invoke(Object composer, Object changed) {
      switch(this.variant) {
         case 0: {
            a3.p_2 composerValue = (a3.p_2)composer;
            // A null changed throws NullPointerException here; for changed 0, 0 & 3 = 0, so
            // shouldCompose is true, while changed 2 gives false.
            int changedFlags = ((Integer)changed).intValue();
            // Compose the label unless the runtime allows skipping this group.
            boolean shouldCompose = (changedFlags & 3) != 2;
            a3.x_2 composerImpl = (a3.x_2)composerValue;
            if(composerImpl.V(changedFlags & 1, shouldCompose)) {
               // The element is read at render time and cast to String, so a non-String entry
               // throws ClassCastException and an out-of-range index throws
               // IndexOutOfBoundsException.
               String label = (String)this.labels.get(this.index);
               v6_2.b(label, null, this.isSelected ? u3.t_2.f : u3.t_2.d, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066);
            } else {
               composerImpl.Y();
            }

            return Unit.INSTANCE;
         }
         default: {
            a3.p_2 composerValue = (a3.p_2)composer;
            int changedFlags = ((Integer)changed).intValue();
            boolean shouldCompose = (changedFlags & 3) != 2;
            a3.x_2 composerImpl = (a3.x_2)composerValue;
            if(composerImpl.V(changedFlags & 1, shouldCompose)) {
               String label = (String)this.labels.get(this.index);
               v6_2.b(label, null, this.isSelected ? u3.t_2.f : u3.t_2.e, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131066);
            } else {
               composerImpl.Y();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
