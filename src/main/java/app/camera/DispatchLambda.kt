/*
 * Implements one function object whose invoke casts state, argument and the incoming value to
 * types that depend on kind, and uses enabled as a switch inside each branch. The branches record
 * a drag offset, build and configure a country code picker view, fill label and click entries on a
 * navigation scope, draw with a stroke width, register a lifecycle observer, or register camera
 * actions. The object keeps no mutable state of its own and only writes into the states and scopes
 * it is given. If a caller pairs a kind with values of other types, the casts throw
 * ClassCastException.
 */
package app.camera

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.d0_2
import com.google.android.material.datepicker.k_2
import com.symelix.qwilihub.R
import content.ContentOwner
import app.navigation.DialogTextProvider
import app.ui.state.CanvasDrawer
import app.ui.state.DrawStyle
import geometry.PackedOffset
import app.coroutine.f0_2
import app.ui.screens.VisibilityObserver
import operations.CameraOperation
import operations.OperationCallback
import app.dispatch3.NumberParser
import providers.CountryNameProvider
import app.compose.runtime.ComposeState
import app.compose.runtime.MutableState2
import app.compose.runtime.ScopeContext
import app.dispatch4.MultiTask
import usecases.CameraAction
import usecases.CameraUseCase
import v4.BindingHelpers
import v4.NavigationAction
import v4.NavigationConfig
import v4.NavigationKeys
import v4.NavigationProperties
import v4.NavigationScope
import zl.l_2
import zl.p_2
import zl.r_2
import zl.u_2

// One function object shared by several call sites; [kind] selects the behaviour.
class DispatchLambda(val state: Any?, val enabled: Boolean, val argument: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Takes enabled first and state second, then passes them to the primary constructor in its own
     * order, so both argument orders build the same object.
     */
    constructor(enabled: Boolean, state: Any?, argument: Any?, kind: Int) : this(state, enabled, argument, kind)

    /**
     * Kinds 1 and 5 return the object they build, and every other branch returns Unit. Any kind
     * outside 0 to 5, including negative values, falls into the camera action branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val composeState = state as MutableState2<PackedOffset>
                val dragStartValue = argument as MutableState2<PackedOffset>
                val offset = value as PackedOffset
                if (enabled) {
                    // When enabled, the stored drag start becomes the incoming offset minus the
                    // offset held in state. When disabled, neither state is touched.
                    val diff = PackedOffset.subtract(offset.packedValue, (composeState.value as PackedOffset).packedValue)
                    dragStartValue.value = PackedOffset((diff))
                }
                Unit
            }
            1 -> {
                val rawRegionCode = state as String
                val onSelectionChanged = argument as Function1<Any?, Unit>
                val context = value as Context
                // The picker's fields are assigned before its layout is inflated, so the view
                // lookups and the click wiring below run against a fully set up object.
                val ccp = u_2(context)
                ccp.a_2 = CountryNameProvider(14)
                ccp.b = "CCP_PREF_FILE"
                ccp.L2 = ""
                ccp.M2 = l_2.SIM_NETWORK_LOCALE
                ccp.O2 = true
                ccp.P2 = true
                ccp.Q2 = true
                ccp.R2 = true
                ccp.S2 = false
                ccp.T2 = true
                ccp.U2 = true
                ccp.V2 = true
                ccp.W2 = true
                ccp.X2 = true
                ccp.Y2 = false
                ccp.Z2 = false
                ccp.a3_3 = true
                ccp.b3 = true
                ccp.c3 = false
                ccp.d3 = false
                ccp.e3 = false
                ccp.f3 = true
                ccp.g3 = r_2.MOBILE
                ccp.h3 = "ccp_last_selection"
                ccp.i3 = -99
                ccp.j3 = -99
                ccp.o3 = 0
                ccp.s3 = p_2.ENGLISH
                ccp.t3 = p_2.ENGLISH
                ccp.u3 = true
                ccp.v3 = true
                ccp.w3 = false
                ccp.x3 = true
                ccp.y3 = false
                ccp.D3 = null
                ccp.E3 = 0
                ccp.F3 = false
                ccp.I3 = 0
                ccp.N3 = 0
                // The listener is created here and stored on the picker, then attached to the
                // click consumer view once the layout exists.
                val clickListener = k_2(ccp, 11)
                ccp.Q3 = clickListener
                ccp.d = context
                ccp.f = LayoutInflater.from(context)
                // Existing children are cleared first, so calling this again does not stack
                // layouts. With attachToRoot true, inflate returns the root, so e is the picker
                // itself and later lookups search its new children.
                ccp.removeAllViewsInLayout()
                ccp.e = ccp.f.inflate(R.layout.layout_code_picker, ccp, true)
                ccp.q = ccp.e.findViewById<TextView>(R.id.textView_selectedCountry)
                ccp.y = ccp.e.findViewById<RelativeLayout>(R.id.countryCodeHolder)
                ccp.A = ccp.e.findViewById<ImageView>(R.id.imageView_arrow)
                ccp.B = ccp.e.findViewById<ImageView>(R.id.image_flag)
                val flagHolder = ccp.e.findViewById<LinearLayout>(R.id.linear_flag_holder)
                ccp.I = ccp.e.findViewById<LinearLayout>(R.id.linear_flag_border)
                val clickConsumer = ccp.e.findViewById<RelativeLayout>(R.id.rlClickConsumer)
                ccp.H1 = clickConsumer
                ccp.H2 = ccp
                clickConsumer.setOnClickListener(clickListener)
                // A region code that parses to a number becomes the default country through its
                // phone code. An unparseable code turns off auto detection only when enabled is
                // false. When enabled is true, neither call is made.
                val phoneCode = NumberParser.parseIntOrNull(rawRegionCode)
                if (phoneCode != null) {
                    ccp.setDefaultCountryUsingPhoneCode(phoneCode.toInt())
                } else if (!enabled) {
                    ccp.setAutoDetectedCountry(false)
                }
                ccp.setShowPhoneCode(false)
                ccp.setOnCountryChangeListener(MultiTask(16, onSelectionChanged, ccp))
                ccp.setCustomDialogTextProvider(DialogTextProvider(context, 8))
                // The configured picker view is the result of this invoke.
                ccp
            }
            2 -> {
                val binding = state as String
                val property = argument as String
                val holder = value as NavigationScope
                // The label is always set, while the secondary text is assigned only when enabled.
                BindingHelpers.setLabel(holder, binding)
                if (enabled) {
                    NavigationProperties.secondaryText.assign(holder, property)
                }
                Unit
            }
            3 -> {
                val stateValue = state as ComposeState<*>
                val drawStyle = argument as DrawStyle
                val drawer = value as CanvasDrawer
                // The state's value must be a Number. Enabled widens the stroke by 5, so a value
                // of 2.5 draws at 7.5 when enabled and at 2.5 when disabled.
                val stroke = (stateValue.value as Number).toFloat()
                drawer.drawAt(drawStyle, 0, 0, stroke + (if (enabled) 5f else 0f))
                Unit
            }
            4 -> {
                val binding = state as String
                val onClick = argument as OperationCallback
                val holder = value as NavigationScope
                // The kind is set to 0 only when enabled. The click action and the text are
                // written in both cases.
                if (enabled) {
                    BindingHelpers.setKind(holder, 0)
                }
                val operation = CameraOperation(onClick, 0)
                (holder as NavigationConfig).put(NavigationKeys.clickAction, NavigationAction(null, operation))
                BindingHelpers.setText(holder, binding)
                Unit
            }
            5 -> {
                val lifecycleOwner = state as ContentOwner
                val block = argument as List<*>
                val effectScope = value as ScopeContext
                // The observer is registered on the host's lifecycle, and the returned handle is
                // given the same owner and observer.
                val observer = VisibilityObserver(enabled, block, lifecycleOwner)
                val lifecycle = lifecycleOwner.host.lifecycle
                (lifecycle as d0_2).a(observer)
                DisposableEffectHandle(13, lifecycleOwner, observer)
            }
            else -> {
                val action = state as CameraUseCase
                val androidCanvasWrapper = argument as f0_2
                val callback = value as NavigationScope
                // Each call writes exactly one pair of keys. Enabled stores CameraAction variants
                // 0 and 1 under the enabled keys, and disabled stores variants 2 and 3 under the
                // disabled keys.
                if (enabled) {
                    val firstAction = CameraAction(action, androidCanvasWrapper, 0)
                    val config = callback as NavigationConfig
                    config.put(NavigationKeys.enabledFirstAction, NavigationAction(null, firstAction))
                    config.put(NavigationKeys.enabledSecondAction, NavigationAction(null, CameraAction(action, androidCanvasWrapper, 1)))
                } else {
                    val firstAction = CameraAction(action, androidCanvasWrapper, 2)
                    val config = callback as NavigationConfig
                    config.put(NavigationKeys.disabledFirstAction, NavigationAction(null, firstAction))
                    config.put(NavigationKeys.disabledSecondAction, NavigationAction(null, CameraAction(action, androidCanvasWrapper, 3)))
                }
                Unit
            }
        }
    }
}
