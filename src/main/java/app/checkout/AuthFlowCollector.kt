/*
 * Reacts to values emitted on a flow, using the kind number fixed at construction to pick one of
 * four handler bodies. Kind 0 opens an authentication page in the browser, and kind 1 reacts to
 * focus changes. Kind 2 handles update and marker events, and any other kind, such as the 3 set by
 * the secondary constructor, starts a card charge. The four untyped constructor arguments are cast
 * inside each body, so each one must match what its kind expects or a ClassCastException is thrown
 * at emit time. Except in kind 1, values of unhandled types are ignored.
 */
package app.checkout

import app.compose.runtime.i1_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.actions.DataHolder
import app.deposit.CardPayment
import app.di2.AppMarker
import app.di2.UpdateFlowRequest
import app.events2.CoroutineScopeHolder
import app.events2.DialogRequest
import app.events2.ErrorEvent2
import app.money.ShareHelper
import app.ui.compose.IdleState
import co.paystack.android.exceptions.AuthenticationException
import app.core2.c1_2
import app.core2.x0_2
import e5.k_2
import e5.z_2
import kotlinx.coroutines.flow.FlowCollector
import app.compat.v0_2
import payment3.PaymentViewModel
import timber.log.Timber
import x2.v5_2

// kind selects which collector body handles the emitted values.
class AuthFlowCollector(private val firstArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val fourthArg: Any?, private val kind: Int) : FlowCollector<Any?> {
   /**
    * Reorders its parameters into the primary slots (view model, holder, context, extra) and fixes
    * kind at 3, which selects the card-payment branch.
    */
   constructor(firstArg: PaymentViewModel, thirdArg: Context, secondArg: DataHolder, fourthArg: v5_2) : this(
      firstArg, secondArg, thirdArg, fourthArg, 3
   )

   /**
    * Dispatches on kind first, then on the runtime type of value. Kind 1 instead casts every value
    * to Boolean, so it must only receive Booleans.
    */
   override suspend fun emit(value: Any?) {
      if (this.kind != 0) {
         if (this.kind != 1) {
            if (this.kind == 2) {
               // Invokes the two-argument callback held in firstArg with the request's info and
               // immediate flag.
               if (value is UpdateFlowRequest) {
                  val b = firstArg as Function2<Any?, Any?, Any?>
                  b.invoke(value.info, value.immediate)
               } else if (value is AppMarker) {
                  (secondArg as Function0<Any?>).invoke()
               } else if (value is ErrorEvent2) {
                  // Duration 1 is Toast.LENGTH_LONG.
                  Toast.makeText(thirdArg as Context, value.message, 1).show()
               } else if (value is CoroutineScopeHolder) {
                  val e = fourthArg as v5_2
                  // v5_2.b returns an enum-like result. Ordinal 0 does nothing, ordinal 1 triggers
                  // the holder's href, and any other ordinal throws.
                  val result = v5_2.b(e, value.body, value.action)
                  when (result.ordinal) {
                     0 -> {}
                     1 -> value.href()
                     else -> throw NoWhenBranchMatchedException()
                  }
               }
            } else if (value is CardPayment) {
               (firstArg as PaymentViewModel).setState(IdleState)
               // The view model is reset to IdleState before the charge is built. The charge then
               // takes the card, amount, email and account id from the payment event.
               val charge = fa.f_2()
               charge.y0(value.card)
               charge.x0(value.amount)
               charge.z0()
               charge.A0(value.email)
               charge.w0(value.accountId)
               // The activity is looked up from the context, and the view model doubles as the
               // transaction callback.
               val activity = ShareHelper.findActivity(thirdArg as Context)
               val callback = firstArg as PaymentViewModel
               com.bumptech.glide.d_2.R()
               com.bumptech.glide.d_2.R()
               // These key checks run outside the try, so their exceptions escape emit instead of
               // reaching the callback. A key such as pk_abc passes, while sk_abc or an empty
               // string throws AuthenticationException.
               if (x9.a.b == null) {
                  throw IllegalStateException("No Public key found, please set the Public key.")
               }
               com.bumptech.glide.d_2.R()
               val publicKey = x9.a.b
               if (publicKey == null || publicKey.length < 1 || !publicKey.startsWith("pk_")) {
                  throw AuthenticationException(
                     "Invalid public key. To create a token, you must use a valid public key.\nEnsure that you have set a public key.\nCheck http://paystack.co for more",
                     null
                  )
               }
               // Failures while building or running the transaction are reported to the view model
               // through callback.b, with null as the second argument.
               try {
                  if (publicKey.length < 1 || !publicKey.startsWith("pk_")) {
                     throw AuthenticationException(
                        "Invalid public key. To create a token, you must use a valid public key.\nEnsure that you have set a public key.\nCheck http://paystack.co for more",
                        null
                     )
                  }
                  val transaction = fi.c0_2(z9.a.b)
                  com.bumptech.glide.d_2.R()
                  val key = x9.a.b
                  // The activity and callback are set on the transaction before o is called with
                  // the key and charge.
                  transaction.a_2 = activity
                  transaction.c = callback
                  transaction.o(key, charge)
               } catch (e: Exception) {
                  callback.b(e, null)
               }
            } else if (value is DialogRequest) {
               (secondArg as DataHolder).showDialog(value.title, value.message)
            } else if (value is ErrorEvent2) {
               Toast.makeText(thirdArg as Context, value.message, 1).show()
            } else if (value is CoroutineScopeHolder) {
               val e = fourthArg as v5_2
               val result = v5_2.b(e, value.body, value.action)
               when (result.ordinal) {
                  0 -> {}
                  1 -> value.href()
                  else -> throw NoWhenBranchMatchedException()
               }
            }
         } else {
            val focused = value as Boolean
            val ext = thirdArg as v0_2
            val target = firstArg as c1_2
            // When focus is gained and target.b() holds, x0_2.u receives the rectangle from
            // ext.m(). Losing focus, or b() returning false, calls x0_2.n on the target instead.
            if (focused && target.b()) {
               val rect = ext.m()
               x0_2.u(secondArg as z_2, target, rect, fourthArg as k_2, ext.b)
            } else {
               x0_2.n(target)
            }
         }
      } else if (value is ApplyWithHappyPay) {
         val context = thirdArg as Context
         // Builds a VIEW intent flagged as an auth tab. A null session binder is added only when
         // no session extra is present, which marks it as a custom-tabs intent with no bound
         // session.
         val intent = Intent("android.intent.action.VIEW")
         intent.putExtra("androidx.browser.auth.extra.LAUNCH_AUTH_TAB", true)
         if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionExtras = Bundle()
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionExtras)
         }

         val optionalExtras = Bundle()
         intent.putExtras(optionalExtras)

         try {
            Timber.Forest.a("Attempting to launch AuthTabIntent for URL: " + value.url)
            // The launcher in firstArg receives the intent with the URL as its data and the app's
            // redirect scheme, so the browser can return through that scheme.
            val launcher = firstArg as d.i_2
            intent.setData(Uri.parse(value.url))
            intent.putExtra("androidx.browser.auth.extra.REDIRECT_SCHEME", "qwiliapp")
            launcher.a(intent)
         } catch (e: Exception) {
            // Any launch failure falls back to a generic custom tab for the same URL. If that also
            // fails, the user sees a long toast.
            Timber.Forest.d(e, "Error launching AuthTabIntent or no browser supports it. Falling back to generic CustomTabsIntent.")
            val fallbackUrl = value.url
            val fallbackCustomTabsIntent = i1_2(0.toByte(), 8).k()

            try {
               Timber.Forest.a("Launching generic CustomTabsIntent for URL: $fallbackUrl ")
               fallbackCustomTabsIntent.t(context, Uri.parse(fallbackUrl))
            } catch (e2: Exception) {
               Timber.Forest.d(e2, "Error launching " + "generic" + " CustomTabsIntent.")
               Toast.makeText(context, "Could not open browser for authentication.", 1).show()
            }
         }
      } else if (value is DialogRequest) {
         (secondArg as DataHolder).showDialog(value.title, value.message)
      } else if (value is ErrorEvent2) {
         Toast.makeText(thirdArg as Context, value.message, 1).show()
      } else if (value is CoroutineScopeHolder) {
         val e = fourthArg as v5_2
         val result = v5_2.b(e, value.body, value.action)
         when (result.ordinal) {
            0 -> {}
            1 -> value.href()
            else -> throw NoWhenBranchMatchedException()
         }
      }
   }
}
