/*
 * Restart callback for the lead form. Invoking it with a composer reruns LeadsScreenKt.LeadsForm
 * with every captured argument, in the same order, together with flags from a3.c_2.v(1). It holds
 * the service type, the input states with their change handlers, the phone request, the submit,
 * select, dismiss and back handlers, the item list and the lx.i_2 value.
 */
package app.leads;

import app.compose.runtime.p_2;

import app.ui.compose.AirtimeRequest;
import app.ui.compose.InputWrapper;

import com.symelix.qwilihub.ui.sell.services.ServiceType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import n3.q_2;

public final class SellFlowAction implements Function2 {
   /**
    * The fields mirror the parameters of LeadsForm one to one and are passed in declaration order.
    * Adding a parameter therefore means adding a field, a constructor argument and an argument at
    * the call in invoke.
    */
   public final ServiceType serviceType;
   public final q_2 formState;
   public final InputWrapper formStateFlow;
   public final Function1 onFieldChanged;
   public final InputWrapper nameState;
   public final Function1 onNameChanged;
   public final InputWrapper surnameState;
   public final Function1 onSurnameChanged;
   public final AirtimeRequest phoneState;
   public final Function2 onSubmit;
   public final InputWrapper emailState;
   public final Function1 onEmailChanged;
   public final List items;
   public final Function2 onSelect;
   public final Function1 onDismiss;
   public final Function0 onBack;
   public final lx.i_2 scope;

   public SellFlowAction(ServiceType serviceType, q_2 formState, InputWrapper formStateFlow, Function1 onFieldChanged, InputWrapper nameState, Function1 onNameChanged, InputWrapper surnameState, Function1 onSurnameChanged, AirtimeRequest phoneState, Function2 onSubmit, InputWrapper emailState, Function1 onEmailChanged, List items, Function2 onSelect, Function1 onDismiss, Function0 onBack, lx.i_2 scope, int changed) {
      this.serviceType = serviceType;
      this.formState = formState;
      this.formStateFlow = formStateFlow;
      this.onFieldChanged = onFieldChanged;
      this.nameState = nameState;
      this.onNameChanged = onNameChanged;
      this.surnameState = surnameState;
      this.onSurnameChanged = onSurnameChanged;
      this.phoneState = phoneState;
      this.onSubmit = onSubmit;
      this.emailState = emailState;
      this.onEmailChanged = onEmailChanged;
      this.items = items;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.onBack = onBack;
      this.scope = scope;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The first argument must be a p_2 composer, or this cast throws ClassCastException.
      p_2 composer = (p_2)composerArg;
      int changedFlags = a3.c_2.v(1);
      // Calls LeadsForm with the captured values and the caller's composer, taking the flags from
      // a3.c_2.v(1) and not from changedArg.
      LeadsScreenKt.LeadsForm(this.serviceType, this.formState, this.formStateFlow, this.onFieldChanged, this.nameState, this.onNameChanged, this.surnameState, this.onSurnameChanged, this.phoneState, this.onSubmit, this.emailState, this.onEmailChanged, this.items, this.onSelect, this.onDismiss, this.onBack, this.scope, composer, changedFlags);
      // Unit.a is returned because Function2.invoke must return an Object.
      return Unit.a;
   }
}
