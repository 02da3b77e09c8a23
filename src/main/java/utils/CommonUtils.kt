/*
 * Collects unrelated helpers behind one abstract base class: the class leaves error, transition
 * and request, result and callback handling to subclasses, and adds a Firebase check that picks a
 * task chain from the signed-in user's provider data. Its companion holds two Compose functions
 * that drive the composer by hand, computing change bitmasks, caching derived values in
 * composition slots and emitting column nodes for a deposit amount form. It also holds icon-tint
 * and drawable helpers that fall back to reflection below API 23 and share cached Method fields, a
 * channel factory, float tensor operations, and event-field, Bundle and JSON helpers. Every tensor
 * operation first asks yc.a.b about this class and returns null or does nothing when it answers
 * true, and reports any Throwable to yc.a.a instead of throwing. Tensors are oc.a values whose a
 * field is the shape and c the row-major float data, with b read as the element count by flatten.
 */
package utils

import app.compose.runtime.x0_2
import app.compose.runtime.x_2
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.b0_2
import androidx.lifecycle.e1_2
import ay.a1_2
import com.google.android.gms.internal.firebase_auth_api.zzafj
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.q_2
import com.google.gson.r_2
import com.google.gson.stream.MalformedJsonException
import com.symelix.qwilihub.R
import components.FieldState
import components.FormFields
import app.core2.g0_2
import app.util3.i0_2
import app.util3.m0_2
import app.util3.s0_2
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Method
import java.util.Arrays
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import kx.h_2
import kx.k_2
import o4.e3_2
import o4.w1_2
import app.render.v6_2
import app.render.w6_2
import app.render.x6_2
import app.payments.instanteft.InstantEftDepositViewModel
import app.flow.o1_2
import q6.b1_2
import app.misc.v_2
import x2.d1_2
import x2.d4_2
import x2.v5_2

/**
 * Subclasses must supply onError, onTransition, the three handle methods and
 * fetchProvidersForEmail; the b and a overrides from b1_2 do nothing here.
 */
abstract class CommonUtils : b1_2 {

    override fun b() {}

    override fun a() {}

    abstract fun onError(from: r5.g_2, thread: Thread)

    /**
     * Chooses between two task chains. If firebaseAuth.g() gives a user whose b field, seen as
     * zzafj, reports EMAIL_PASSWORD_PROVIDER, it calls k0 on that user and chains v_ and then a
     * t9.i_2 continuation. In every other case, including a null user or a null b field, it falls
     * back to fetchProvidersForEmail and chains a yj.p_2 continuation. The caller gets the last
     * task of whichever chain ran.
     */
    open fun checkEmailProviderWithRecaptcha(
        firebaseAuth: FirebaseAuth,
        email: String?,
        action: RecaptchaAction?,
    ): Task<*> {
        // One v_2 instance with its b field pointed at this object is built before the branch, so
        // both chains receive the same continuation object.
        val v_ = v_2(20, false)
        v_.b = this
        val user = firebaseAuth.g()
        if (user != null) {
            // A null b field skips this branch just like a missing provider does, so control
            // reaches the provider lookup below.
            val providerConfig = user.b as zzafj?
            if (providerConfig != null && providerConfig.zzb("EMAIL_PASSWORD_PROVIDER")) {
                val task = user.k0(email, false, action)
                val followUp = t9.i_2(email, user, action, v_, 19)
                return task.continueWithTask(v_).continueWithTask(followUp)
            }
        }
        // The lookup is called with null rather than the email; the email reaches the continuation
        // only through p_.b.
        val parseProvidersForEmail = fetchProvidersForEmail(null)
        // Every field of p_ is filled before it is chained, so the continuation runs with the
        // action, the auth instance, the email and the shared v_.
        val p_ = yj.p_2(22, false)
        p_.c = action
        p_.d = firebaseAuth
        p_.b = email
        p_.e = v_
        return parseProvidersForEmail.continueWithTask(p_)
    }

    abstract fun onTransition(
        from: r5.g_2,
        to: r5.g_2,
    )

    abstract fun handleRequest(
        request: r5.h_2,
        first: r5.d_2,
        second: r5.d_2,
    ): Boolean

    abstract fun handleResult(
        request: r5.h_2,
        first: r5.g_2,
        second: r5.g_2,
    ): Boolean

    abstract fun handleCallback(
        request: r5.h_2,
        first: Any?,
        second: Any?,
    ): Boolean

    abstract fun fetchProvidersForEmail(email: String?): Task<*>

    companion object {

        // Reflective handle for getLayoutDirection, used only below API 23; it becomes null again
        // when an invoke fails, and the helper then returns 0 without trying again.
        @JvmField
        var getLayoutDirectionMethod: Method? = null

        // Set after the first lookup attempt whether or not it found the method, so
        // getDeclaredMethod is not repeated by getLayoutDirection.
        @JvmField
        var getLayoutDirectionLookedUp = false

        // Reflective handle for setLayoutDirection below API 23; cleared when an invoke throws,
        // after which setLayoutDirection returns false on every call.
        @JvmField
        var setLayoutDirectionMethod: Method? = null

        // Set after the first lookup attempt, successful or not, so the failing lookup is not
        // retried.
        @JvmField
        var setLayoutDirectionLookedUp = false

        @JvmField
        var cachedInstance: a4.g_2? = null

        const val NO_FLAGS = 0

        // Resolves the view model, turns its UI state into composed state, binds its event flow to
        // the lifecycle, starts an effect that consumes those events, and hands two composed
        // lambdas to d4_2.a. All of this is skipped when the composer reports the arguments
        // unchanged. Afterwards the restart scope gets a uo.d_2 that captures the resolved view
        // model and the other arguments.
        @JvmStatic
        fun ViewModelScreen(
            viewModel: InstantEftDepositViewModel?,
            events: d1_2,
            entry: v5_2,
            holder: xp.b_2,
            composer: a3.p_2,
            changed: Int,
        ) {
            val composerImpl = composer as x_2
            composerImpl.g0(-344919571)
            // Each argument owns a bit group: the view model group is always forced to 2, and the
            // others get their high bit (32, 256, 2048) when f reports a change and their low bit
            // (16, 128, 1024) otherwise.
            val dirty = changed or 2 or
                (if (composerImpl.f(events)) 32 else 16) or
                (if (composerImpl.f(entry)) 256 else 128) or
                (if (composerImpl.f(holder)) 2048 else 1024)
            var resolvedViewModel = viewModel
            // The masked value equals 1170 only when every group holds its low "unchanged" bit.
            // For example, if only events changed, dirty and 0x493 is 2 + 128 + 1024 = 1154, so
            // the body must run. If nothing changed, the total is 2 + 16 + 128 + 1024 = 1170, and
            // V decides from bit 0 alone.
            if (composerImpl.V(dirty and 1, (dirty and 0x493) != 1170)) {
                composerImpl.a0()
                val flags: Int
                // When bit 0 of changed is set and C() is false, the argument is kept and Y is
                // called. Otherwise the model is always fetched from the store, replacing whatever
                // was passed in. Both paths clear bits 1 to 3 of the working flags.
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.Y()
                    flags = dirty and 0xe.inv()
                } else {
                    // Obtain the view model from the current ViewModelStoreOwner
                    composerImpl.f0(1890788296)
                    // Composing this without a ViewModelStoreOwner in scope fails here with an
                    // IllegalStateException, before any view model is created.
                    val owner = t7.a.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = sg.m_2.m(owner, composerImpl)
                    composerImpl.f0(1729797275)
                    // Owners that are o_2 supply their own default creation extras; any other
                    // owner gets the shared s7.a.b extras.
                    val extras = if (owner is androidx.lifecycle.o_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        s7.a.b
                    }
                    val created = kh.b_2.F(InstantEftDepositViewModel::class.java, owner, factory, extras, composerImpl)
                    // Two q(false) calls close the two groups opened by f0 above, in reverse
                    // order.
                    composerImpl.q(false)
                    composerImpl.q(false)
                    resolvedViewModel = created as InstantEftDepositViewModel
                    flags = dirty and 0xe.inv()
                }
                composerImpl.r()
                // On the path that keeps the passed model, that argument must be non-null, or the
                // !! throws here.
                val model = resolvedViewModel!!
                val uiState = a3.c_2.f(model.uiState, composerImpl)
                val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
                val lifecycleOwner = composerImpl.j(q7.a.a) as b0_2
                // The lifecycle-bound flow is rebuilt only when the events flow or the lifecycle
                // owner changed, or when the slot still holds the empty marker a3.o_2.a. Otherwise
                // the slot's cached flow is reused.
                val flowChanged = composerImpl.f(model.eventsFlow) or composerImpl.f(lifecycleOwner)
                var lifecycleFlow = composerImpl.Q()
                val empty = a3.o_2.a
                if (flowChanged || lifecycleFlow === empty) {
                    val eventsFlow = model.eventsFlow
                    val lifecycle = lifecycleOwner.lifecycle
                    lifecycleFlow = e1_2.e(eventsFlow, lifecycle)
                    composerImpl.p0(lifecycleFlow)
                }
                val eventFlow = lifecycleFlow as lx.i_2
                val effectKey = Unit
                // The masked tests read the argument bits: (flags and 0x1c00) == 2048 means holder
                // changed and (flags and 0x380) == 256 means entry changed. Together with identity
                // checks on model, eventFlow and context, they decide whether a new vo.g_2 effect
                // replaces the cached one.
                val effectChanged = ((flags and 0x1c00) == 2048) or
                    (composerImpl.h(model) or composerImpl.h(eventFlow)) or
                    composerImpl.h(context) or
                    ((flags and 0x380) == 256)
                val cachedEffect = composerImpl.Q()
                val effect: Any?
                if (!effectChanged && cachedEffect !== empty) {
                    effect = cachedEffect
                } else {
                    effect = vo.g_2(model, eventFlow, holder, context, entry, null, 4)
                    composerImpl.p0(effect)
                }
                // The effect is passed with the constant Unit key, so a change in its inputs shows
                // up only as a different function object.
                x0_2.d(composerImpl, effectKey, effect as Function2<*, *, *>)
                // The first lambda captures events and holder; the second captures the model and
                // the collected uiState. Both are wrapped by i3.c_2.e with fixed group keys, so
                // their identity is stable across recompositions.
                d4_2.a(
                    null,
                    i3.c_2.e(1751190961, qn.c_2(events, holder, 18), composerImpl),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    i3.c_2.e(-1450638404, bp.c_2(17, model, uiState), composerImpl),
                    composerImpl,
                    805306416,
                    509,
                )
            } else {
                composerImpl.Y()
            }
            // u() is null when no restart scope exists, and then no restart lambda is stored.
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = uo.d_2(changed, 7, resolvedViewModel, events, entry, holder)
            }
        }

        // Lays out a column of fixed height fill with a weighted inner column that holds a prompt
        // and a focusable amount text field, followed by a next button. A lifecycle-bound effect
        // built from eventFlow gets the keyboard controller, the focus manager and the remembered
        // focus requester.
        @JvmStatic
        fun DepositAmountContent(
            modifier: n3.q_2,
            state: FieldState,
            onValueChange: Function1<*, *>,
            onFocusChanged: Function2<*, *, *>,
            onDone: Function1<*, *>,
            onNext: Function0<*>,
            eventFlow: lx.i_2,
            composer: a3.p_2,
            changed: Int,
        ) {
            val composerImpl = composer as x_2
            composerImpl.g0(813888785)
            // Seven two-bit groups, one per argument: the high bit marks a change and the low bit
            // marks none. For example, onDone uses 16384 and 8192, and eventFlow uses 1048576 and
            // 524288.
            val dirty = changed or
                (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.f(state)) 32 else 16) or
                (if (composerImpl.h(onValueChange)) 256 else 128) or
                (if (composerImpl.h(onFocusChanged)) 2048 else 1024) or
                (if (composerImpl.h(onDone)) 16384 else 8192) or
                (if (composerImpl.h(onNext)) 131072 else 65536) or
                (if (composerImpl.h(eventFlow)) 1048576 else 524288)
            // The mask 0x92493 is 599187. Its value equals 599186 only when every group shows its
            // low bit, because 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 = 599186. Any changed
            // argument therefore forces the body to run.
            if (composerImpl.V(dirty and 1, (0x92493 and dirty) != 599186)) {
                composerImpl.a0()
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.Y()
                }
                composerImpl.r()
                val rememberedFocus = composerImpl.Q()
                val empty = a3.o_2.a
                // The focus requester comes from the slot, or from g0_2.J when the slot still
                // holds the empty marker.
                val focusRequester = (if (rememberedFocus === empty) g0_2.J(composerImpl) else rememberedFocus) as s3.r_2
                val lifecycleOwner = composerImpl.j(q7.a.a) as b0_2
                val focusManager = composerImpl.j(w1_2.i) as s3.i_2
                val keyboardController = composerImpl.j(w1_2.p) as e3_2
                val flowChanged = composerImpl.f(eventFlow) or composerImpl.f(lifecycleOwner)
                var lifecycleFlow = composerImpl.Q()
                // Rebinding happens only when eventFlow or the lifecycle owner changes, so the
                // effect below keeps seeing the same flow object across ordinary recompositions.
                if (flowChanged || lifecycleFlow === empty) {
                    val lifecycle = lifecycleOwner.lifecycle
                    lifecycleFlow = e1_2.e(eventFlow, lifecycle)
                    composerImpl.p0(lifecycleFlow)
                }
                val lifecycleEvents = lifecycleFlow as lx.i_2
                val effectKey = Unit
                // The focus requester is not part of this check. A new co.j effect is built only
                // when the bound flow, the keyboard controller or the focus manager changes, or
                // when the slot is empty.
                val effectChanged = composerImpl.h(lifecycleEvents) or
                    composerImpl.f(keyboardController) or
                    composerImpl.h(focusManager)
                var effect = composerImpl.Q()
                if (effectChanged || effect === empty) {
                    effect = co.j(lifecycleEvents, keyboardController, focusManager, focusRequester, null, 16)
                    composerImpl.p0(effect)
                }
                x0_2.d(composerImpl, effectKey, effect as Function2<*, *, *>)

                // Outer column filling the available size
                val columnModifier = modifier.k(androidx.compose.foundation.layout.c_2.c)
                val arrangement = u1.j.c
                val startAlignment = n3.c_2.m
                val columnPolicy = u1.s_2.a(arrangement, startAlignment, composerImpl, 0)
                val key = composerImpl.T
                // Folds the 64-bit compound key into an Int by XORing its high and low halves. For
                // example, a key of 0x0000000100000002 gives 1 xor 2 = 3.
                val hash = (key xor (key ushr 32)).toInt()
                val localMap = composerImpl.l()
                val materialized = n3.a.c(composerImpl, columnModifier)
                val constructor = n4.k_2.b
                composerImpl.i0()
                // While S is set, the node is built with constructor; otherwise s0 is called
                // instead. The measure policy, locals and modifier setters below run on either
                // path.
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.s0()
                }
                val setMeasurePolicy = n4.k_2.f
                a3.c_2.r(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = n4.k_2.e
                a3.c_2.r(composerImpl, localMap, setLocalMap)
                val setCompositeHash = n4.k_2.g
                // The compound hash is written only while S is set or when the value read from the
                // slot differs, which avoids a redundant update on unchanged recompositions.
                if (composerImpl.S || composerImpl.Q() != hash) {
                    s0_2.y(hash, composerImpl, hash, setCompositeHash)
                }
                val setModifier = n4.k_2.d
                a3.c_2.r(composerImpl, materialized, setModifier)

                // Weighted, padded inner column with spaced children
                if (!(1.0f > 0.0)) {
                    v1.a.a("invalid weight; must be greater than zero")
                }
                // Weight 1 with its second flag set makes the inner column take the space left
                // after the button below.
                val element = LayoutWeightElement(1.0f, true)
                // The same 16-unit value pads the inner column, spaces its children and is passed
                // on to the button modifier.
                val spacing = 16f
                val innerModifier = androidx.compose.foundation.layout.a.l(element, spacing)
                val innerPolicy = u1.s_2.a(u1.j.g(spacing), startAlignment, composerImpl, 6)
                val innerKey = composerImpl.T
                val innerHash = (innerKey xor (innerKey ushr 32)).toInt()
                val innerLocalMap = composerImpl.l()
                val innerMaterialized = n3.a.c(composerImpl, innerModifier)
                composerImpl.i0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.s0()
                }
                a3.c_2.r(composerImpl, innerPolicy, setMeasurePolicy)
                a3.c_2.r(composerImpl, innerLocalMap, setLocalMap)
                if (composerImpl.S || composerImpl.Q() != innerHash) {
                    s0_2.y(innerHash, composerImpl, innerHash, setCompositeHash)
                }
                a3.c_2.r(composerImpl, innerMaterialized, setModifier)

                // The prompt uses style e of the w6_2 read from x6_2.b and is aligned horizontally
                // through HorizontalAlignElement.
                val prompt = ic.i_2.J(composerImpl, R.string.deposit_amount_prompt)
                val textStyle = (composerImpl.j(x6_2.b) as w6_2).e
                v6_2.b(
                    prompt, HorizontalAlignElement(n3.c_2.n), 0L, 0L, null, null, 0L, null, k5.k_2(3), 0L, 0, false,
                    0, 0, null, textStyle, composerImpl, 0, 0, 65020,
                )
                val base = n3.n_2.a
                // The field modifier layers c_2.d(base, 1.0f), the focus requester and then the
                // focus-change callback; the requester links the field to the effect built above.
                val focusModifier = androidx.compose.ui.focus.a.a(
                    androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                    focusRequester,
                )
                // True only when onFocusChanged's group shows its high bit, so the un.d_2 wrapper
                // is rebuilt only for a new callback.
                val focusCallbackChanged = (dirty and 0x1c00) == 2048
                var focusCallback = composerImpl.Q()
                if (focusCallbackChanged || focusCallback === empty) {
                    focusCallback = un.d_2(16, onFocusChanged)
                    composerImpl.p0(focusCallback)
                }
                val fieldModifier = androidx.compose.ui.focus.a.b(focusModifier, focusCallback as Function1<*, *>)
                val rememberedOptions = composerImpl.Q()
                // Keyboard options are created once through uk.c_2.u and then read back from the
                // slot on later passes.
                val keyboardOptions = (
                    if (rememberedOptions === empty) uk.c_2.u(9, 7, 115, composerImpl) else rememberedOptions
                    ) as d2.b1_2
                // True only when onDone changed; otherwise the cached uo.e_2 wrapper is reused.
                val doneCallbackChanged = (0xe000 and dirty) == 16384
                var doneCallback = composerImpl.Q()
                if (doneCallbackChanged || doneCallback === empty) {
                    doneCallback = uo.e_2(onDone, 21)
                    composerImpl.p0(doneCallback)
                }
                // Packs the argument flags for textField: state's bits pass through in 0x70, and
                // onValueChange's bits shift 12 places from 0x380 into 0x380000. For example, a
                // changed onValueChange sets 256 shl 12 = 1048576.
                FormFields.textField(
                    fieldModifier, state, R.string.amount, null, keyboardOptions, null, onValueChange,
                    doneCallback as Function0<*>, null, false, false, null, null, null, composerImpl,
                    (dirty and 0x70) or 0x6000 or ((dirty shl 12) and 0x380000), 0, 16168,
                )
                // Closes the inner column, so the button below becomes the outer column's second
                // child, after the weighted inner column.
                composerImpl.q(true)
                // Moves onNext's bits (65536 or 131072) right by 15 into 2 or 4, masked by 0xe, so
                // they land in the first parameter's group. The fixed bits 0x30 are added to them.
                FormFields.actionButton(
                    onNext,
                    ra.d_2.i(composerImpl, true, base, 1.0f, spacing),
                    false,
                    ic.i_2.J(composerImpl, R.string.next),
                    composerImpl,
                    ((dirty shr 15) and 0xe) or 0x30,
                    4,
                )
                // Closes the outer column opened at the start of the body.
                composerImpl.q(true)
            } else {
                composerImpl.Y()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // The restart lambda captures the original arguments and changed, not the dirty
                // mask.
                scope.d = fo.r_2(modifier, state, onValueChange, onFocusChanged, onDone, onNext, eventFlow, changed, 2)
            }
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }

        // Acts only when the button has a drawable and colors is non-null and stateful. It joins
        // the layout's drawable state with the button's own state and picks one color for that
        // joined state. Then it tints a wrapped, mutated drawable with a single-color list. A
        // non-stateful list leaves the icon untouched.
        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            colors: ColorStateList?,
        ) {
            val imageDrawable = button.getDrawable()
            if (button.getDrawable() != null && colors != null) {
                if (colors.isStateful()) {
                    val containerState = layout.getDrawableState()
                    val stateful = button.getDrawableState()
                    // The joined array holds the layout's entries first, then the button's. For
                    // example, 2 layout entries and 1 button entry make an array of 3, with the
                    // button's entry at index 2.
                    val newState = Arrays.copyOf(
                        containerState,
                        containerState.size + stateful.size,
                    )
                    System.arraycopy(
                        stateful,
                        0,
                        newState,
                        containerState.size,
                        stateful.size,
                    )
                    // Falls back to the list's default color when no entry matches the joined
                    // state.
                    val stateColor = colors.getColorForState(newState, colors.defaultColor)
                    val wrappedDrawable = wrapForTinting(imageDrawable).mutate()
                    wrappedDrawable.setTintList(ColorStateList.valueOf(stateColor))
                    button.setImageDrawable(wrappedDrawable)
                }
            }
        }

        // Unlike applyIconTint, this always wraps and mutates an existing drawable. A stateful
        // list is resolved against the joined layout and button state into one color, and any
        // other list, null included, is handed to setTintList as is. The tint mode is applied only
        // when mode is non-null.
        @JvmStatic
        fun setIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            colors: ColorStateList?,
            mode: PorterDuff.Mode?,
        ) {
            var drawable = button.getDrawable()
            if (drawable != null) {
                drawable = wrapForTinting(drawable).mutate()
                if (colors != null && colors.isStateful()) {
                    val containerState = layout.getDrawableState()
                    val stateful = button.getDrawableState()
                    val newState = Arrays.copyOf(
                        containerState,
                        containerState.size + stateful.size,
                    )
                    System.arraycopy(
                        stateful,
                        0,
                        newState,
                        containerState.size,
                        stateful.size,
                    )
                    drawable.setTintList(
                        ColorStateList.valueOf(colors.getColorForState(newState, colors.defaultColor)),
                    )
                } else {
                    drawable.setTintList(colors)
                }
                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }
            // setImageDrawable runs only when wrapping or mutate produced a different object, so
            // an icon that keeps its identity is not set again.
            if (button.getDrawable() !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        // The listener is only tested for presence and is never attached. With click listeners the
        // button becomes focusable, clickable and pressable. A long-click listener alone makes it
        // focusable and long-clickable but not clickable. With neither, the button is hidden from
        // accessibility (2); otherwise it is marked important (1).
        @JvmStatic
        fun updateClickableState(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val isLongClickable = listener != null
            val isFocusableAndVisible = hasOnClickListeners or isLongClickable
            button.setFocusable(isFocusableAndVisible)
            button.setClickable(hasOnClickListeners)
            button.setPressable(hasOnClickListeners)
            button.setLongClickable(isLongClickable)
            button.setImportantForAccessibility(if (isFocusableAndVisible) 1 else 2)
        }

        // The high 32 bits come from unitType and the low 32 bits from the float's raw bits. The
        // mask stops a negative float from sign-extending over the high word. For example,
        // pack(1.0f, 4294967296L) gives 0x13F800000, and pack(-1.0f, 0) gives 0xBF800000, not a
        // negative Long.
        @JvmStatic
        fun pack(value: Float, unitType: Long): Long {
            return unitType or (value.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        // 4294967296L is 1 shl 32, so the high word is 1. The Double is narrowed to Float first,
        // which loses precision.
        @JvmStatic
        fun packDouble(value: Double): Long {
            return pack(value.toFloat(), 4294967296L)
        }

        // Goes through Float, so ints above 2^24 can change. For example, 16777217 is packed as
        // 16777216.
        @JvmStatic
        fun packInt(value: Int): Long {
            return pack(value.toFloat(), 4294967296L)
        }

        // Signed comparison: -65 is 0xBF, so this is true for 0x00 to 0x7F and 0xC0 to 0xFF. It is
        // false only for 0x80 to 0xBF, the UTF-8 continuation range.
        @JvmStatic
        fun isValidUtf8Lead(byte: Byte): Boolean {
            return byte > (-65).toByte()
        }

        // From API 23 on, and for drawables that are already g6.a, the argument is returned
        // unchanged. Below that, a new g6.c_2 takes the drawable through h after d is set from
        // c(). Callers still call mutate on the result.
        @JvmStatic
        fun wrapForTinting(drawable: Drawable): Drawable {
            if (Build.VERSION.SDK_INT < 23 && drawable !is g6.a) {
                val a = g6.c_2()
                a.d = a.c()
                a.h(drawable)
                g6.c_2.a()
                return a
            }
            return drawable
        }

        // From API 23 it delegates to android.support.v4.media.a.D. Below that it invokes the
        // hidden Drawable method through the cached reflective handle and returns true only when
        // the invoke succeeds. A failed lookup or invoke yields false from then on.
        @JvmStatic
        fun setLayoutDirection(drawable: Drawable, layoutDirection: Int): Boolean {
            if (Build.VERSION.SDK_INT >= 23) {
                return android.support.v4.media.a.D(drawable, layoutDirection)
            }
            if (!setLayoutDirectionLookedUp) {
                try {
                    // Looked up on Drawable itself with an int parameter; setAccessible is needed
                    // because the method is not reachable directly on these API levels.
                    val found = Drawable::class.java.getDeclaredMethod("setLayoutDirection", Int::class.javaPrimitiveType)
                    setLayoutDirectionMethod = found
                    found.setAccessible(true)
                } catch (e: NoSuchMethodException) {
                    Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e)
                }
                setLayoutDirectionLookedUp = true
            }
            val method = setLayoutDirectionMethod
            if (method != null) {
                try {
                    method.invoke(drawable, layoutDirection)
                    return true
                } catch (e: Exception) {
                    Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e)
                    setLayoutDirectionMethod = null
                    return false
                }
            }
            return false
        }

        // From API 23 it delegates to android.support.v4.media.a.k. Below that it reads the
        // direction through the cached reflective handle and returns 0 when the method is missing
        // or its invoke throws.
        @JvmStatic
        fun getLayoutDirection(drawable: Drawable): Int {
            if (Build.VERSION.SDK_INT >= 23) {
                return android.support.v4.media.a.k(drawable)
            }
            if (!getLayoutDirectionLookedUp) {
                try {
                    val found = Drawable::class.java.getDeclaredMethod("getLayoutDirection")
                    getLayoutDirectionMethod = found
                    found.setAccessible(true)
                } catch (e: NoSuchMethodException) {
                    Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e)
                }
                getLayoutDirectionLookedUp = true
            }
            val method = getLayoutDirectionMethod
            if (method != null) {
                try {
                    // The boxed result is cast to Int; a non-Int result throws inside the try and
                    // is treated like any other invoke failure.
                    return method.invoke(drawable) as Int
                } catch (e: Exception) {
                    Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e)
                    getLayoutDirectionMethod = null
                    return 0
                }
            }
            return 0
        }

        // From API 23 only the drawable itself is cleared. Below that, the filter is also cleared
        // by recursion through InsetDrawable's inner drawable, the f field of a g6.b_2, and every
        // non-null child of a DrawableContainer's constant state.
        @JvmStatic
        fun clearColorFilter(drawable: Drawable) {
            if (Build.VERSION.SDK_INT >= 23) {
                drawable.clearColorFilter()
                return
            }
            drawable.clearColorFilter()
            if (drawable is InsetDrawable) {
                clearColorFilter(drawable.getDrawable())
                return
            }
            if (drawable is g6.b_2) {
                // This cast assumes every g6.b_2 reaching this point is also a g6.c_2; any other
                // g6.b_2 would throw ClassCastException.
                clearColorFilter((drawable as g6.c_2).f)
                return
            }
            if (drawable is DrawableContainer) {
                // A container without a constant state is left with only its own filter cleared.
                val constantState = drawable.getConstantState() as DrawableContainer.DrawableContainerState?
                if (constantState != null) {
                    val childCount = constantState.getChildCount()
                    for (index in 0 until childCount) {
                        val child = constantState.getChild(index)
                        if (child != null) {
                            clearColorFilter(child)
                        }
                    }
                }
            }
        }

        // Bit 1 of defaultsMask forces capacity 0, and bit 2 forces SUSPEND, before the capacity
        // is dispatched. Int.MAX_VALUE gives h_2(Int.MAX_VALUE) whatever the overflow value. Other
        // capacities give h_2 when overflow is SUSPEND and kx.q_2 otherwise. For example,
        // createChannel(5, 2, x) always yields h_2(5).
        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: kx.a?): h_2 {
            var resolvedCapacity = capacity
            var overflow = onBufferOverflow
            if ((defaultsMask and 1) != 0) {
                resolvedCapacity = 0
            }
            if ((defaultsMask and 2) != 0) {
                overflow = kx.a.SUSPEND
            }
            // -2 is mapped to h_2(k_2.b) under SUSPEND; any other overflow gets a kx.q_2 with
            // capacity 1.
            if (resolvedCapacity != -2) {
                if (resolvedCapacity != -1) {
                    if (resolvedCapacity != 0) {
                        if (resolvedCapacity != Int.MAX_VALUE) {
                            return if (overflow == kx.a.SUSPEND) {
                                h_2(resolvedCapacity)
                            } else {
                                kx.q_2(resolvedCapacity, overflow)
                            }
                        }
                        return h_2(Int.MAX_VALUE)
                    }
                    // Capacity 0 stays h_2(0) only under SUSPEND; any other overflow turns it into
                    // kx.q_2(1, overflow).
                    return if (overflow == kx.a.SUSPEND) {
                        h_2(0)
                    } else {
                        kx.q_2(1, overflow)
                    }
                }
                // For capacity -1, the conflated case named in the message, any overflow other
                // than SUSPEND is rejected. SUSPEND itself is replaced by DROP_OLDEST with
                // capacity 1.
                if (overflow != kx.a.SUSPEND) {
                    throw IllegalArgumentException(
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow",
                    )
                }
                return kx.q_2(1, kx.a.DROP_OLDEST)
            }
            return if (overflow == kx.a.SUSPEND) {
                h_2(k_2.b)
            } else {
                kx.q_2(1, overflow)
            }
        }

        // Vertical orientation compares m5.a.h of the packed constraints with Int.MAX_VALUE, and
        // any other orientation compares m5.a.i. On a match the matching message goes to t1.a.c;
        // otherwise nothing happens.
        @JvmStatic
        fun checkScrollableConstraints(constraints: Long, orientation: o1_2) {
            if (orientation == o1_2.Vertical) {
                if (m5.a.h(constraints) == Int.MAX_VALUE) {
                    t1.a.c("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                    return
                }
            } else if (m5.a.i(constraints) == Int.MAX_VALUE) {
                t1.a.c("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                return
            }
        }

        // min is tested before max, so when min exceeds max every value below min returns min. For
        // example, clamp(5, 10, 3) returns 10.
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        // Index 4 has no case of its own, so it lands in the CENTER default together with every
        // index outside 0 to 6.
        @JvmStatic
        fun scaleTypeFor(index: Int): ImageView.ScaleType {
            return when (index) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        /** Appends `count` comma-separated "?" placeholders. */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // A count of 3 appends "?,?,?"; zero or a negative count appends nothing, and the
            // trailing comma is skipped for the last item only.
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
        }

        // Takes the maximum over windows of poolSize consecutive rows of a [batch, rows,
        // embedding] tensor, with stride 1 and no padding. The output has rows - poolSize + 1
        // rows. For example, 5 rows pooled by 2 give 4 rows, and output row 3 is the max of input
        // rows 3 and 4 in each column. A poolSize of 0 leaves every cell at negative infinity.
        @JvmStatic
        fun maxPool(input: oc.a, poolSize: Int): oc.a? {
            if (yc.a.b(CommonUtils::class.java)) {
                return null
            }
            return try {
                val shape = input.a
                val batch = shape[0]
                val inputDimension = shape[1]
                val embeddingDimension = shape[2]
                val outputDimension = inputDimension - poolSize + 1
                val result = oc.a(intArrayOf(batch, outputDimension, embeddingDimension))
                val data = input.c
                val buffer = result.c
                for (batchIndex in 0 until batch) {
                    for (indexDim in 0 until embeddingDimension) {
                        for (poolPosition in 0 until outputDimension) {
                            val rowOffset = poolPosition * embeddingDimension
                            val outputIndex = batchIndex * outputDimension * embeddingDimension + rowOffset + indexDim
                            // rowOffset comes from the output position, but the batch offset uses
                            // the input row count, so each window starts at the same row number in
                            // the input.
                            val inputIndex = batchIndex * inputDimension * embeddingDimension + rowOffset + indexDim
                            buffer[outputIndex] = Float.NEGATIVE_INFINITY
                            for (offset in 0 until poolSize) {
                                buffer[outputIndex] = Math.max(buffer[outputIndex], data[offset * embeddingDimension + inputIndex])
                            }
                        }
                    }
                }
                result
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
                null
            }
        }

        // Multiplies row-major matrices: the inner length comes from b's row count, not from a's
        // column count, and the result is [a rows, b columns]. For example, a 2x3 times a 3x4
        // gives 2x4, and c[1,2] sits at index 6 as the sum over k of a[3 + k] * b[4k + 2].
        @JvmStatic
        fun matMul(a: oc.a, b: oc.a): oc.a? {
            return if (yc.a.b(CommonUtils::class.java)) {
                null
            } else {
                try {
                    val dim = a.a[0]
                    val n0 = b.a[0]
                    val m = b.a[1]
                    val c = oc.a(intArrayOf(dim, m))
                    val dataA = a.c
                    val dataB = b.c
                    val dataC = c.c
                    for (i in 0 until dim) {
                        for (j in 0 until m) {
                            val index = i * m + j
                            dataC[index] = 0.0f
                            for (k in 0 until n0) {
                                dataC[index] = dataA[i * n0 + k] * dataB[k * m + j] + dataC[index]
                            }
                        }
                    }
                    c
                } catch (error: Throwable) {
                    yc.a.a(error, CommonUtils::class.java)
                    null
                }
            }
        }

        // Computes x times w, then adds b[j] to every row's column j, with the column count taken
        // from b's length. If matMul returns null, the !! throws inside the try, so dense also
        // reports and returns null.
        @JvmStatic
        fun dense(x: oc.a, w: oc.a, b: oc.a): oc.a? {
            if (yc.a.b(CommonUtils::class.java)) {
                return null
            }
            return try {
                val rows = x.a[0]
                val cols = b.a[0]
                val result = matMul(x, w)!!
                val bias = b.c
                val data = result.c
                for (i in 0 until rows) {
                    for (j in 0 until cols) {
                        data[i * cols + j] += bias[j]
                    }
                }
                result
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
                null
            }
        }

        // Adds the bias in place along the last axis of a [batch, rows, cols] tensor; each index
        // comes from l4.n0_2.w with the row, the column count, the batch offset and the column.
        // Only the first cols bias entries are read.
        @JvmStatic
        fun addBias(x: oc.a, b: oc.a) {
            if (yc.a.b(CommonUtils::class.java)) {
                return
            }
            try {
                val shape = x.a
                val batch = shape[0]
                val rows = shape[1]
                val cols = shape[2]
                val data = x.c
                val bias = b.c
                for (i in 0 until batch) {
                    for (j in 0 until rows) {
                        for (k in 0 until cols) {
                            data[l4.n0_2.w(j, cols, i * rows * cols, k)] += bias[k]
                        }
                    }
                }
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
            }
        }

        // Clamps negative entries to 0 in place. NaN entries stay NaN because the comparison is
        // false for them.
        @JvmStatic
        fun applyMask(input: oc.a) {
            if (yc.a.b(CommonUtils::class.java)) {
                return
            }
            try {
                val data = input.c
                for (index in data.indices) {
                    if (data[index] < 0.0f) {
                        data[index] = 0.0f
                    }
                }
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
            }
        }

        // Swaps a 2-D [rows, cols] tensor into a new [cols, rows] tensor. For example, with 2 rows
        // and 3 columns, input index 1*3+2 = 5 goes to output index 2*2+1 = 5.
        @JvmStatic
        fun transpose(input: oc.a): oc.a? {
            return if (yc.a.b(CommonUtils::class.java)) {
                null
            } else {
                try {
                    val shape = input.a
                    val rows = shape[0]
                    val cols = shape[1]
                    val result = oc.a(intArrayOf(cols, rows))
                    val inputData = input.c
                    val resultData = result.c
                    for (i in 0 until rows) {
                        for (j in 0 until cols) {
                            resultData[j * rows + i] = inputData[i * cols + j]
                        }
                    }
                    result
                } catch (error: Throwable) {
                    yc.a.a(error, CommonUtils::class.java)
                    null
                }
            }
        }

        // Exchanges the first and last axes, turning [bins, timesteps, channels] into a new
        // [channels, timesteps, bins] tensor; the middle axis keeps its position. Both indexes
        // come from l4.n0_2.w.
        @JvmStatic
        fun permuteDims(input: oc.a): oc.a? {
            return if (yc.a.b(CommonUtils::class.java)) {
                null
            } else {
                try {
                    val shape = input.a
                    val bins = shape[0]
                    val timesteps = shape[1]
                    val channels = shape[2]
                    val result = oc.a(intArrayOf(channels, timesteps, bins))
                    val inputData = input.c
                    val resultData = result.c
                    for (i in 0 until bins) {
                        for (j in 0 until timesteps) {
                            for (k in 0 until channels) {
                                resultData[l4.n0_2.w(j, bins, k * bins * timesteps, i)] =
                                    inputData[l4.n0_2.w(j, channels, i * timesteps * channels, k)]
                            }
                        }
                    }
                    result
                } catch (error: Throwable) {
                    yc.a.a(error, CommonUtils::class.java)
                    null
                }
            }
        }

        // Applies softmax to each row of a 2-D tensor in place. Subtracting the row maximum before
        // exp keeps the exponent at or below 0, so exp cannot overflow. For example, [1, 2] gives
        // exp(-1) = 0.368 and exp(0) = 1, which normalise to 0.269 and 0.731. A row that is
        // entirely negative infinity produces NaN, because -inf - (-inf) is NaN.
        @JvmStatic
        fun softmaxRows(x: oc.a) {
            if (yc.a.b(CommonUtils::class.java)) {
                return
            }
            try {
                val shape = x.a
                val dim = shape[0]
                val n0 = shape[1]
                val data = x.c
                for (i in 0 until dim) {
                    val offset = i * n0
                    val end = offset + n0
                    var max = Float.NEGATIVE_INFINITY
                    for (k in offset until end) {
                        val value = data[k]
                        if (value > max) {
                            max = value
                        }
                    }
                    var sum = 0.0f
                    for (k in offset until end) {
                        data[k] = Math.exp((data[k] - max).toDouble()).toFloat()
                        sum += data[k]
                    }
                    for (k in offset until end) {
                        data[k] /= sum
                    }
                }
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
            }
        }

        // Joins 2-D tensors along their columns, taking the row count from the first tensor. For
        // example, [2,3] and [2,1] give [2,4], where row 1 is the first tensor's row 1 followed by
        // the second's, starting at index 4. An empty array fails at tensors[0] and returns null
        // through the catch.
        @JvmStatic
        fun concatenate(tensors: Array<oc.a>): oc.a? {
            if (yc.a.b(CommonUtils::class.java)) {
                return null
            }
            return try {
                val rows = tensors[0].a[0]
                var totalCols = 0
                for (tensor in tensors) {
                    totalCols += tensor.a[1]
                }
                val result = oc.a(intArrayOf(rows, totalCols))
                val data = result.c
                for (i in 0 until rows) {
                    var offset = i * totalCols
                    for (tensor in tensors) {
                        val cols = tensor.a[1]
                        System.arraycopy(tensor.c, i * cols, data, offset, cols)
                        offset += cols
                    }
                }
                result
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
                null
            }
        }

        // Runs a stride-1 convolution over the row axis of [batch, rows, inChannels] with a
        // [kernel, _, outChannels] weight tensor, with no padding or bias. The kernel's middle
        // dimension is never read; indexing assumes it equals inChannels. For example, 10 rows
        // with a kernel of 3 give 8 output rows.
        @JvmStatic
        fun conv1D(x: oc.a, w: oc.a): oc.a? {
            if (yc.a.b(CommonUtils::class.java)) {
                return null
            }
            return try {
                val inputShape = x.a
                val batch = inputShape[0]
                val inputRows = inputShape[1]
                val inputChannels = inputShape[2]
                val kernelShape = w.a
                val kernelSize = kernelShape[0]
                val outputRows = inputRows - kernelSize + 1
                val outputChannels = kernelShape[2]
                val result = oc.a(intArrayOf(batch, outputRows, outputChannels))
                val inputData = x.c
                val resultData = result.c
                val kernelData = w.c
                for (i in 0 until batch) {
                    for (channel in 0 until outputChannels) {
                        for (row in 0 until outputRows) {
                            var sum = 0.0f
                            for (k in 0 until kernelSize) {
                                for (c in 0 until inputChannels) {
                                    sum = inputData[(k + row) * inputChannels + inputRows * inputChannels * i + c] *
                                        kernelData[(k * inputChannels + c) * outputChannels + channel] + sum
                                }
                            }
                            resultData[l4.n0_2.w(row, outputChannels, outputRows * outputChannels * i, channel)] = sum
                        }
                    }
                }
                result
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
                null
            }
        }

        /** Looks up 128 token rows from [weights] for each text. */
        @JvmStatic
        fun embedding(texts: Array<String>, weights: oc.a): oc.a? {
            // Each text is tokenised with oc.g_2.a_2.d, and its first 128 token ids each pick a
            // weight row of dim floats. That row is copied into result[i, j]. A token list shorter
            // than 128, or an id beyond the weight rows, throws and leads to a null result.
            if (yc.a.b(CommonUtils::class.java)) {
                return null
            }
            return try {
                val count = texts.size
                val dim = weights.a[1]
                val result = oc.a(intArrayOf(count, 128, dim))
                val data = result.c
                val weightData = weights.c
                for (i in 0 until count) {
                    val tokens = oc.g_2.a_2.d(texts[i])
                    for (j in 0 until 128) {
                        System.arraycopy(weightData, tokens[j] * dim, data, j * dim + dim * 128 * i, dim)
                    }
                }
                result
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
                null
            }
        }

        /** Collapses all dimensions after the first into one. */
        @JvmStatic
        fun flatten(x: oc.a) {
            // The flag is read before the try, and a true value makes the call a no-op. A shape of
            // [2,3,4] becomes [2,12], and a one-dimensional shape is left untouched.
            val crashing = yc.a.b(CommonUtils::class.java)
            try {
                if (!crashing) {
                    val shape = x.a
                    if (1 < shape.size) {
                        val length = shape.size
                        var product = 1
                        for (index in 1 until length) {
                            product *= x.a[index]
                        }
                        x.a = intArrayOf(x.a[0], product)
                        // A new buffer is sized from the new shape, and min(b, capacity) floats
                        // are copied so a stale b cannot overrun it; b is then reset to the new
                        // capacity.
                        val capacity = oc.g_2.a(x.a)
                        val data = FloatArray(capacity)
                        System.arraycopy(x.c, 0, data, 0, Math.min(x.b, capacity))
                        x.c = data
                        x.b = capacity
                    }
                }
            } catch (error: Throwable) {
                yc.a.a(error, CommonUtils::class.java)
            }
        }

        // Unwraps nested a1_2 descriptors through their a field until a yx.b_2 is reached, and
        // returns that descriptor's b. Any other descriptor yields null.
        @JvmStatic
        fun capturedKClass(descriptor: SerialDescriptor): KClass<*>? {
            if (descriptor is yx.b_2) {
                return descriptor.b
            }
            if (descriptor is a1_2) {
                return capturedKClass(descriptor.a)
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deserializeEventField(event: hu.e1_2, name: String, reader: i0_2, logger: m0_2): Boolean {
            when (name) {
                "debug_meta" -> {
                    event.U = reader.G0(logger, ju.a(8)) as nu.e_2?
                    return true
                }
                "server_name" -> {
                    event.B = reader.I0()
                    return true
                }
                "contexts" -> {
                    val contexts = ju.a.c(reader, logger)
                    event.b.h(contexts)
                    return true
                }
                "environment" -> {
                    event.q = reader.I0()
                    return true
                }
                "breadcrumbs" -> {
                    event.P = reader.h0(logger, hu.c_2(0))
                    return true
                }
                "sdk" -> {
                    event.c = reader.G0(logger, ju.a(20)) as nu.s_2?
                    return true
                }
                "dist" -> {
                    event.I = reader.I0()
                    return true
                }
                "tags" -> {
                    event.e = com.bumptech.glide.d_2.I(reader.F0() as Map<*, *>?)
                    return true
                }
                "user" -> {
                    event.y = reader.G0(logger, nu.d0_2(0)) as nu.e0_2?
                    return true
                }
                "extra" -> {
                    event.X = com.bumptech.glide.d_2.I(reader.F0() as Map<*, *>?)
                    return true
                }
                "event_id" -> {
                    event.a = reader.G0(logger, ju.a(22)) as nu.u_2?
                    return true
                }
                "release" -> {
                    event.f = reader.I0()
                    return true
                }
                "request" -> {
                    event.d = reader.G0(logger, ju.a(18)) as nu.o_2?
                    return true
                }
                "platform" -> {
                    event.x = reader.I0()
                    return true
                }
                else -> return false
            }
        }

        @JvmStatic
        fun clearBundleString(bundle: Bundle, key: String) {
            // Stores a null value under key instead of removing the key.
            bundle.putString(key, null)
        }

        @JvmStatic
        fun putBundle(bundle: Bundle, key: String, state: Bundle) {
            bundle.putBundle(key, state)
        }

        @JvmStatic
        fun putDeepLinkIntent(intent: Intent?, bundle: Bundle) {
            // A null intent is stored as null under the fixed deep-link key.
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String?, value: List<String>) {
            // The list is copied only when it is not already an ArrayList; otherwise the bundle
            // receives the same instance.
            val arrayList = value as? ArrayList<String> ?: ArrayList(value)
            bundle.putStringArrayList(key, arrayList)
        }

        @JvmStatic
        fun putString(key: String, value: String, bundle: Bundle) {
            bundle.putString(key, value)
        }

        // Parses exactly one JSON value from the text. Unless the tree is an r_2, the reader must
        // then report K0() == 10, or the whole parse is rejected. MalformedJsonException is caught
        // before IOException because it is a subclass; this order makes malformed input a
        // JsonSyntaxException rather than a JsonIOException, and a NumberFormatException also
        // becomes a JsonSyntaxException.
        @JvmStatic
        fun parseJson(text: String): q_2 {
            val reader = StringReader(text)
            try {
                val b = uk.b_2(reader)
                val jsonTree = parseJsonReader(b)
                if (jsonTree !is r_2 && b.K0() != 10) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                return jsonTree
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        @JvmStatic
        fun parseJsonReader(reader: uk.b_2): q_2 {
            // The flag is forced to true while pk.d_2.i runs and restored in finally, so the
            // caller's reader keeps its setting even when parsing throws.
            val previous = reader.b
            reader.b = true
            try {
                return pk.d_2.i(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.b = previous
            }
        }
    }
}
