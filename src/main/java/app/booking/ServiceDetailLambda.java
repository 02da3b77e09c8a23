/*
 * Two-argument function that renders AppBarComposables.TopBarScaffold in one of three forms chosen
 * by variant. Variant 0 titles it with the string resource named success and nests content built
 * from PaymentActionLambda. Variants 1 and 2 title it with the name of the ServiceJson currently
 * held in serviceState and nest content built from DispatchLambda with codes 9 and 15. Each branch
 * first tests the changed flags and calls Y instead of rendering when that test fails.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.symelix.qwilihub.data.remote.json.ServiceJson;

import payment3.PaymentActionLambda;
import app.ui.scaffold.AppBarComposables;
import app.navigation2.DispatchLambda;
import app.actions.DataHolder;

public final class ServiceDetailLambda implements Function2 {
   public final int variant;
   public final x2.d1_2 state;
   /**
    * Read on every render in variants 1 and 2 and cast to ServiceJson, so it must hold a
    * ServiceJson there or the cast throws ClassCastException.
    */
   public final a3.a4_2 serviceState;
   public final DataHolder onAction;

   public ServiceDetailLambda(x2.d1_2 state, a3.v1_2 serviceState, DataHolder onAction, int variant) {
      this.variant = variant;
      this.state = state;
      this.serviceState = serviceState;
      this.onAction = onAction;
   }

   public final Object invoke(Object composer, Object changed) {
      int variant = this.variant;
      a3.p_2 composerValue = (a3.p_2)composer;
      int changedFlags = (Integer)changed;
      switch(variant) {
         case 0: {
            // Compose the screen unless the runtime allows skipping this group.
            boolean shouldCompose = (changedFlags & 3) != 2;
            a3.x_2 composerImpl = (a3.x_2)composerValue;
            // V receives the low bit together with shouldCompose. For changed 2, 2 & 3 = 2, so
            // shouldCompose is false and the bit is 0; for changed 3, shouldCompose is true and
            // the bit is 1.
            if(composerImpl.V(changedFlags & 1, shouldCompose)) {
               i3.b_2 content = i3.c_2.e(-231374107, new PaymentActionLambda(27, this.serviceState, this.onAction), composerImpl);
               Integer titleRes = com.symelix.qwilihub.R.string.success;
               AppBarComposables.TopBarScaffold(this.state, content, null, titleRes, null, composerImpl, 48, 20);
            } else {
               composerImpl.Y();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            boolean shouldCompose = (changedFlags & 3) != 2;
            a3.x_2 composerImpl = (a3.x_2)composerValue;
            if(composerImpl.V(changedFlags & 1, shouldCompose)) {
               String name = ((ServiceJson)this.serviceState.getValue()).getName();
               i3.b_2 content = i3.c_2.e(1439779999, new DispatchLambda(this.onAction, 9), composerImpl);
               AppBarComposables.TopBarScaffold(this.state, content, name, null, null, composerImpl, 48, 24);
            } else {
               composerImpl.Y();
            }

            return Unit.INSTANCE;
         }
         default: {
            boolean shouldCompose = (changedFlags & 3) != 2;
            a3.x_2 composerImpl = (a3.x_2)composerValue;
            if(composerImpl.V(changedFlags & 1, shouldCompose)) {
               String name = ((ServiceJson)this.serviceState.getValue()).getName();
               i3.b_2 content = i3.c_2.e(-349258153, new DispatchLambda(this.onAction, 15), composerImpl);
               AppBarComposables.TopBarScaffold(this.state, content, name, null, null, composerImpl, 48, 24);
            } else {
               composerImpl.Y();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
