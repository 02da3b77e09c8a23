/*
 * Provides shared static helpers and Compose screens from the companion of an abstract class,
 * whose subclasses supply only the system-bar handling. SessionScreen collects the view model's
 * state flows into Compose state, relays error events into the shared DataHolder and picks an
 * overlay from requestState. ContactForm holds no state of its own and talks to its caller only
 * through callbacks and a FocusChanged event flow, with fields identified by FieldChangeListener
 * ordinals. For batched JSON responses, parseBatchResponses checks the result count and then hands
 * each array element to createResponseFromJson. Column lookups layer findIndexOrThrow over
 * findColumnIndex over indexOfColumn, and the close icon is built once into the shared
 * closeIconCache field.
 */
package support

import app.actions.DataHolder
import agent.ui.ScreenContentFunction
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.ByteString
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.dispatch2.ScreenContentLambda2
import app.payout.FieldChangeListener
import checks.Checks
import com.facebook.FacebookException
import com.google.android.gms.common.internal.j0_2
import com.google.android.gms.internal.firebase_auth_api.zzafq
import com.symelix.qwilihub.R
import coroutines.ScopeHolder
import customerform.FocusChanged
import app.customerform.FormViewModel
import customerform.PurchaseEvents
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import scope.RootScope
import ui.ConfirmAlert
import ui.DropdownTextField
import app.ui.compose.ErrorState
import app.ui.compose.IdleState
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import ui.OutlinedTextInput
import com.symelix.qwilihub.common.compose.PrimaryButton
import app.ui.compose.SuccessState
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.RoundingMode
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.math.absoluteValue
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.Java16SealedRecordLoader.Cache

abstract class AppUtils {

    companion object {

        /**
         * getCloseIcon fills this on its first call and returns it as is afterwards. Assigning
         * null makes the next call build a fresh icon.
         */
        @JvmField
        var closeIconCache: ImageVector? = null

        /**
         * These mutable shared statics start as null, so any reader must handle null until some
         * caller assigns them.
         */
        @JvmField
        var rootScope: RootScope? = null

        @JvmField
        var coroutineScope: ScopeHolder? = null

        @JvmField
        var recordLoaderCache: Cache? = null

        @JvmField
        var mainExecutor: Executor? = null

        /**
         * The hiltViewModel default is resolved inside the composition, so a caller can pass its
         * own FormViewModel instead. Each collected value becomes Compose state, and a new
         * emission on any of those flows recomposes this function.
         */
        @Composable
        @JvmStatic
        fun SessionScreen(
            viewModel: FormViewModel = hiltViewModel(),
            navController: x2.d1_2,
            navBackStackEntry: x2.v5_2,
            sharedViewModel: DataHolder,
        ) {
            val vm = viewModel

            val uiState by vm.uiState.collectAsState()
            val email by vm.email.collectAsState()
            val firstName by vm.firstName.collectAsState()
            val sessionId by vm.sessionId.collectAsState()
            val phoneNumber by vm.phoneNumber.collectAsState()
            val context = LocalContext.current
            val lifecycleOwner = LocalLifecycleOwner.current

            // Keying on the flow and the lifecycle owner builds the wrapped flow once per pair.
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, so events
            // that arrive while the screen is stopped are not handled then.
            val eventsFlow = remember(vm.getEventsFlow(), lifecycleOwner) {
                vm.getEventsFlow().flowWithLifecycle(lifecycleOwner.lifecycle)
            }

            // Because the key is Unit, the collector starts once when the screen enters
            // composition and is cancelled when it leaves. Only ShowError is acted on: it becomes
            // an ErrorState holding a localized generic message. Every other event type is dropped
            // here.
            LaunchedEffect(Unit) {
                eventsFlow.collect { event ->
                    when (event) {
                        is PurchaseEvents.ShowError -> sharedViewModel.setState(
                            ErrorState(
                                context.getString(
                                    R.string.unable_to_process_request
                                )
                            )
                        )

                        else -> {}
                    }
                }
            }

            // The top bar shares sharedViewModel with ScreenContentFunction. The body receives the
            // collected values rather than the flows, so it recomposes whenever any of them
            // changes.
            Scaffold(
                topBar = {
                    ScreenContentFunction(
                        navController = navController,
                        property = sharedViewModel,
                    )
                },
            ) {
                ScreenContentLambda2(
                    vm = vm,
                    uiState = uiState,
                    email = email,
                    firstName = firstName,
                    phoneNumber = phoneNumber,
                    sessionId = sessionId,
                )
            }
            // This is chosen again on each recomposition. An ErrorState with a non-empty message
            // shows a ConfirmAlert, while an empty message shows nothing. IdleState shows a
            // LoadingIndicator, and SuccessState adds nothing.
            when (val state = vm.requestState.value) {
                is ErrorState -> {
                    if (state.message.length > 0) {
                        ConfirmAlert(null, state.message)
                    }
                }

                is IdleState -> LoadingIndicator(null)
                is SuccessState -> {
                }
            }
        }

        /**
         * Values arrive as InputWrapper. Every edit, focus change, IME action and the button press
         * go out through callbacks, with each field identified by its FieldChangeListener ordinal.
         * The caller can move focus by emitting FocusChanged on eventFlow with one of those
         * ordinals.
         */
        @Composable
        @JvmStatic
        fun ContactForm(
            modifier: Modifier,
            email: InputWrapper,
            onEmailChange: (String) -> Unit,
            firstName: InputWrapper,
            onFirstNameChange: (String) -> Unit,
            lastName: InputWrapper,
            onLastNameChange: (String) -> Unit,
            phone: InputWrapper,
            onPhoneChange: (String) -> Unit,
            simSerial: InputWrapper,
            onSerialChange: (String) -> Unit,
            onFocusChange: (Int, Boolean) -> Unit,
            onImeAction: (Int) -> Unit,
            onGenerateSession: () -> Unit,
            eventFlow: Flow<Any?>,
        ) {
            // There is one requester per field, remembered so the same instance survives
            // recomposition. Each must stay attached through focusRequester below, because
            // requestFocus on an unattached FocusRequester throws.
            val firstNameFocusRequester = remember { FocusRequester() }
            val lastNameFocusRequester = remember { FocusRequester() }
            val phoneFocusRequester = remember { FocusRequester() }
            val emailFocusRequester = remember { FocusRequester() }
            val simSerialFocusRequester = remember { FocusRequester() }
            val scrollState = rememberScrollState()
            val lifeCycleOwner = LocalLifecycleOwner.current
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current

            // This uses the same lifecycle-bound wrapping as SessionScreen. It collects only while
            // the lifecycle is at least STARTED and is rebuilt only when eventFlow or the owner
            // changes.
            val eventsFlow = remember(eventFlow, lifeCycleOwner) {
                eventFlow.flowWithLifecycle(
                    lifeCycleOwner.lifecycle
                )
            }

            // The ordinal carried by FocusChanged is mapped back to a field; for example, an event
            // holding FieldChangeListener.PHONE.ordinal focuses the phone field. Any ordinal not
            // listed clears focus and hides the keyboard, so a caller can end editing by sending
            // an unmatched value. Events of other types are ignored.
            LaunchedEffect(Unit) {
                eventsFlow.collect { state ->
                    when (state) {
                        is FocusChanged -> {
                            when (state.screenContent) {
                                FieldChangeListener.SIM_SERIAL.ordinal -> simSerialFocusRequester.requestFocus()

                                FieldChangeListener.FIRST_NAME.ordinal -> firstNameFocusRequester.requestFocus()

                                FieldChangeListener.LAST_NAME.ordinal -> lastNameFocusRequester.requestFocus()

                                FieldChangeListener.PHONE.ordinal -> phoneFocusRequester.requestFocus()

                                FieldChangeListener.EMAIL.ordinal -> emailFocusRequester.requestFocus()

                                else -> {
                                    focusManager.clearFocus()
                                    keyboardController?.hide()
                                }
                            }
                        }
                    }
                }
            }

            // The scrolling column takes weight(1f) of this full-size column. That keeps the
            // Activate button fixed at the bottom while only the fields scroll.
            Column(
                modifier = modifier
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .weight(1f)
                ) {
                    // The fields appear in this order, 16dp apart: SIM serial, first name, last
                    // name, phone, email.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // SIM Serial Number
                        OutlinedTextInput(
                            value = simSerial,
                            onValueChange = onSerialChange,
                            label = R.string.hint_sim_serial_number,
                            keyboardOptions = remember {
                                // The SIM serial field uses Done rather than Next and sets no
                                // keyboardType, which leaves the KeyboardOptions default. Its IME
                                // action still reports SIM_SERIAL.ordinal through onImeAction.
                                KeyboardOptions(imeAction = ImeAction.Done)
                            },
                            callback = { onImeAction(FieldChangeListener.SIM_SERIAL.ordinal) },
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .focusRequester(simSerialFocusRequester)
                                .onFocusChanged { focusState ->
                                    onFocusChange(
                                        FieldChangeListener.SIM_SERIAL.ordinal,
                                        focusState.isFocused
                                    )
                                }
                        )

                        // First Name
                        OutlinedTextInput(
                            value = firstName,
                            onValueChange = onFirstNameChange,
                            label = R.string.hint_first_name,
                            keyboardOptions = remember {
                                // remember with no keys keeps one KeyboardOptions instance for the
                                // field's lifetime, so recomposition does not hand the field new
                                // options. Each field's onFocusChanged reports both gaining and
                                // losing focus, together with that field's ordinal.
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                )
                            },
                            callback = { onImeAction(FieldChangeListener.FIRST_NAME.ordinal) },
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .focusRequester(firstNameFocusRequester)
                                .onFocusChanged { focusState ->
                                    onFocusChange(
                                        FieldChangeListener.FIRST_NAME.ordinal,
                                        focusState.isFocused
                                    )
                                }
                        )

                        // Last Name
                        OutlinedTextInput(
                            value = lastName,
                            onValueChange = onLastNameChange,
                            label = R.string.hint_last_name,
                            keyboardOptions = remember {
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                )
                            },
                            callback = { onImeAction(FieldChangeListener.LAST_NAME.ordinal) },
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .focusRequester(lastNameFocusRequester)
                                .onFocusChanged { focusState ->
                                    onFocusChange(
                                        FieldChangeListener.LAST_NAME.ordinal,
                                        focusState.isFocused
                                    )
                                }
                        )

                        // The phone field uses DropdownTextField instead of OutlinedTextInput and
                        // is limited to a single line. Like the name fields, it asks for the Text
                        // keyboard type.
                        DropdownTextField(
                            value = phone,
                            onValueChange = onPhoneChange,
                            label = R.string.hint_phone_number,
                            keyboardOptions = remember {
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next,
                                )
                            },
                            callback = { onImeAction(FieldChangeListener.PHONE.ordinal) },
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .focusRequester(phoneFocusRequester)
                                .onFocusChanged { focusState ->
                                    onFocusChange(
                                        FieldChangeListener.PHONE.ordinal,
                                        focusState.isFocused
                                    )
                                },
                            isSingleLineContent = true
                        )

                        // Email Address
                        OutlinedTextInput(
                            value = email,
                            onValueChange = onEmailChange,
                            label = R.string.hint_email_address,
                            keyboardOptions = remember {
                                // Email, the last field, also uses ImeAction.Next. What pressing
                                // it does depends entirely on how onImeAction handles
                                // EMAIL.ordinal.
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Next
                                )
                            },
                            callback = { onImeAction(FieldChangeListener.EMAIL.ordinal) },
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .focusRequester(emailFocusRequester)
                                .onFocusChanged { focusState ->
                                    onFocusChange(
                                        FieldChangeListener.EMAIL.ordinal,
                                        focusState.isFocused
                                    )
                                }
                        )
                    }
                }
                // Bottom Button
                PrimaryButton(
                    onClick = onGenerateSession,
                    text = stringResource(R.string.title_activate),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(16.dp)
                )
            }
        }

        /**
         * The Box has no children, so the drawContent call inside onDraw has nothing to draw. Only
         * what onDraw paints is shown, within the size that modifier sets.
         */
        @Composable
        @JvmStatic
        fun DrawWithContent(
            modifier: Modifier,
            onDraw: ContentDrawScope.() -> Unit,
        ) {
            Box(
                modifier = modifier.drawWithContent(onDraw),
            )
        }

        /**
         * This wraps the Material Surface without click handling. contentColorFor picks the
         * theme's matching content color for backgroundColor; for a color outside the theme
         * palette it falls back to the current LocalContentColor.
         */
        @Composable
        @JvmStatic
        fun CardSurface(
            modifier: Modifier = Modifier,
            shape: CornerBasedShape = MaterialTheme.shapes.medium,
            backgroundColor: Color = MaterialTheme.colors.surface,
            elevation: Dp = 1.dp,
            content: @Composable () -> Unit,
        ) {
            Surface(
                modifier = modifier,
                shape = shape,
                color = backgroundColor,
                contentColor = contentColorFor(backgroundColor),
                elevation = elevation,
                content = content,
            )
        }

        /**
         * This is the clickable variant of CardSurface. enabled is fixed to true, so onClick
         * always fires, and the border is drawn only when it is non-null. With a null
         * interactionSource, the Surface keeps its own press state.
         */
        @Composable
        @JvmStatic
        fun ClickableCardSurface(
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            shape: CornerBasedShape = MaterialTheme.shapes.medium,
            backgroundColor: Color = MaterialTheme.colors.surface,
            border: BorderStroke? = null,
            elevation: Dp = 1.dp,
            content: @Composable () -> Unit,
        ) {
            Surface(
                onClick = onClick,
                modifier = modifier,
                enabled = true,
                shape = shape,
                color = backgroundColor,
                contentColor = contentColorFor(backgroundColor),
                border = border,
                elevation = elevation,
                interactionSource = null,
                content = content,
            )
        }

        /**
         * Below API level 26, where the platform has no autofill framework, this returns null.
         * From 26 on, the value of pe.a.i(anchor) is wrapped in o3.p_2.
         */
        @JvmStatic
        fun getAutofillId(anchor: View): o3.p_2? {
            if (Build.VERSION.SDK_INT >= 26) {
                val autofillId = pe.a.i(anchor)
                return o3.p_2(autofillId)
            }
            return null
        }

        /**
         * If yc.a.b reports true for AppUtils, this returns null at once. Otherwise Class.forName
         * loads and initializes the named class, so its static initializers run. A missing class
         * gives null with no report. Any other Throwable, such as an error raised during
         * initialization, is passed to yc.a.a before null is returned.
         */
        @JvmStatic
        fun findClassOrNull(name: String): Class<*>? {
            if (yc.a.b(AppUtils::class.java)) {
                return null
            }
            try {
                return Class.forName(name)
            } catch (e: ClassNotFoundException) {
                return null
            } catch (thr: Throwable) {
                yc.a.a(thr, AppUtils::class.java)
                return null
            }
        }

        /**
         * The zone tu.a.a only configures the calendar; the Date returned is simply the current
         * instant.
         */
        @JvmStatic
        fun currentDate(): Date {
            return Calendar.getInstance(tu.a.a).time
        }

        /**
         * The text is read as a decimal count of seconds and converted to milliseconds, with extra
         * digits cut toward zero. For example, "12.3456" becomes 12.345 and then 12345 ms,
         * "-1.2349" becomes -1234 ms, and "-1.5" becomes -1500 ms. Text that BigDecimal cannot
         * parse ends in IllegalArgumentException.
         */
        @JvmStatic
        fun parseTimestampMillis(timestamp: String): Date {
            val millis = try {
                timestamp.toBigDecimal()
                    .setScale(3, RoundingMode.DOWN)
                    .movePointRight(3)
                    .toLong()
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("timestamp is not millis format $timestamp")
            }
            return Calendar.getInstance(tu.a.a).apply {
                timeInMillis = millis
            }.time
        }

        /**
         * When findColumnIndex yields -1, this throws a message listing every column name. For
         * example, asking for "age" on a statement with columns id and name gives: Column 'age'
         * does not exist. Available columns: [id, name].
         */
        @JvmStatic
        fun findIndexOrThrow(stmt: x8.c_2, columnName: String): Int {
            val index = findColumnIndex(stmt, columnName)
            if (index >= 0) return index

            val availableColumnLabels =
                List(stmt.getColumnCount()) { stmt.getColumnName(it) }

            throw IllegalArgumentException(
                "Column '$columnName' does not exist. " +
                        "Available columns: [${availableColumnLabels.joinToString()}]",
            )
        }

        /**
         * Three matches are tried in order, and the first hit is returned: the exact name, the
         * name wrapped in backticks, and, on API 25 and below, a suffix match. With name "id", a
         * column "id" matches step one, "`id`" matches step two, and "t.id" matches only the third
         * step, on older devices.
         */
        @JvmStatic
        fun findColumnIndex(c: x8.c_2, name: String): Int {
            val directMatch = indexOfColumn(c, name)
            if (directMatch >= 0) return directMatch

            val quoted = indexOfColumn(c, "`$name`")
            if (quoted >= 0) return quoted

            // On SDK 25 and below, also match column names ending in the qualified name
            if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                val columnCount = c.getColumnCount()
                val dotName = ".$name"
                val backtickDotName = d2.g0_2.z('`', ".", name)
                for (index in 0 until columnCount) {
                    val columnName = c.getColumnName(index)
                    // The length check requires at least one character before the dot: for name
                    // "id", "t.id" (4 characters) passes but ".id" (3 characters) does not.
                    // Columns that start with a backtick are compared against the suffix built by
                    // d2.g0_2.z instead.
                    if (columnName.length >= name.length + 2 &&
                        (columnName.endsWith(dotName) ||
                                columnName[0] == '`' && columnName.endsWith(backtickDotName))
                    ) {
                        return index
                    }
                }
            }
            // -1 means no step matched. findIndexOrThrow tests for a negative result.
            return -1
        }

        /**
         * The comparison is exact and case-sensitive. When column names repeat, the lowest index
         * wins, and a statement with no columns gives -1.
         */
        @JvmStatic
        fun indexOfColumn(c: x8.c_2, name: String): Int {
            for (index in 0 until c.getColumnCount()) {
                if (name == c.getColumnName(index)) {
                    return index
                }
            }
            return -1
        }

        /**
         * This returns null on every failure, and also when the method returns null or is void, so
         * callers cannot tell these cases apart. A non-null obj is first cast to clazz; a mismatch
         * throws ClassCastException, which lands in the Throwable branch and goes to yc.a.a.
         * IllegalAccessException and exceptions thrown by the invoked method are dropped without
         * any report. Pass a null obj for static methods.
         */
        @JvmStatic
        fun invokeMethodSafely(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
            if (yc.a.b(AppUtils::class.java)) {
                return null
            }
            try {
                val receiver = if (obj != null) clazz.cast(obj) else obj
                return method.invoke(receiver, *args)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (t: Throwable) {
                yc.a.a(t, AppUtils::class.java)
            }
            return null
        }

        /**
         * getDeclaredMethod sees methods of any visibility, but only those declared on clazz
         * itself, not inherited ones. A missing method gives null with no report, while other
         * failures go to yc.a.a first. A private Method found here may still need setAccessible
         * before it can be invoked.
         */
        @JvmStatic
        fun findDeclaredMethod(clazz: Class<*>, name: String, vararg parameters: Class<*>,): Method? {
            if (yc.a.b(AppUtils::class.java)) {
                return null
            }
            try {
                return clazz.getDeclaredMethod(name, *parameters)
            } catch (e: NoSuchMethodException) {
            } catch (t: Throwable) {
                yc.a.a(t, AppUtils::class.java)
            }
            return null
        }

        /**
         * Unlike findDeclaredMethod, getMethod searches only public members but includes those
         * inherited from superclasses and interfaces. Failure handling is the same as in
         * findDeclaredMethod.
         */
        @JvmStatic
        fun findPublicMethod(clazz: Class<*>, name: String, vararg parameters: Class<*>,): Method? {
            if (yc.a.b(AppUtils::class.java)) {
                return null
            }
            return try {
                return clazz.getMethod(name, *parameters)
            } catch (e: NoSuchMethodException) {
                return null
            } catch (t: Throwable) {
                yc.a.a(t, AppUtils::class.java)
                return null
            }
        }

        /**
         * The caller builds the message string before this runs, even when value is non-null. A
         * null value throws NullPointerException carrying that message.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, lazyMessage: String) {
            if (value == null) {
                throw NullPointerException(lazyMessage)
            }
        }

        /**
         * This produces one response per request, in request order, each carrying the same
         * connection and an ec.o_2 built from ex. An empty request list gives an empty result.
         */
        @JvmStatic
        fun createRequestResponses(
            requests: AbstractList<ec.z_2>,
            connection: HttpURLConnection?,
            ex: FacebookException?,
        ): ArrayList<ec.c0_2> {
            val responses = ArrayList<ec.c0_2>(requests.size)
            for (request in requests) {
                responses.add(ec.c0_2(request, connection, ec.o_2(ex)))
            }
            return responses
        }

        /**
         * This turns one element of a batch result into an ec.c0_2. A JSONObject is first checked
         * for an error in its code and body; without one, a JSONObject or JSONArray body becomes a
         * success response. JSONObject.NULL becomes the text "null". Any other type throws
         * FacebookException, which parseBatchResponses catches per element.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createResponseFromJson(
            request: ec.z_2,
            connection: HttpURLConnection?,
            obj: Any,
            originalResult: Any?,
        ): ec.c0_2 {
            var result: Any = obj

            @Suppress("KotlinConstantConditions")
            when (result) {
                is org.json.JSONObject -> {
                    val jsonObject = result
                    // The response is an error when the body carries error fields
                    // or the status code is outside the 2xx range.
                    val error = run {
                        // An element without a "code" key skips every error check. A JSONException
                        // while reading these fields is swallowed and leaves error null, so the
                        // element goes on to the body handling below.
                        try {
                            if (jsonObject.has("code")) {
                                val responseCode = jsonObject.getInt("code")
                                val body = tc.g0_2.s(
                                    jsonObject, "body", "FACEBOOK_NON_JSON_RESULT"
                                )
                                if (body != null && (body is org.json.JSONObject)) {
                                    val jsonBody = body
                                    var needCreateErr = false
                                    var errorType: String? = null
                                    var errorMessage: String? = null
                                    var errorCode = -1
                                    var errorSubCode = -1
                                    var errorUserMessage: String? = null
                                    var errorUserTitle: String? = null
                                    var errorIsTransient = false
                                    // A nested "error" object takes precedence over the flat
                                    // error_code, error_msg and error_reason keys. Only the nested
                                    // form supplies the user title, the user message and the
                                    // transient flag. Missing numeric fields stay -1.
                                    if (jsonBody.has("error")) {

                                        val err =
                                            tc.g0_2.s(jsonBody, "error", null) as org.json.JSONObject?
                                        errorType = err?.optString("type", null)
                                        errorMessage = err?.optString("message", null)
                                        errorCode = err?.optInt("code", -1) ?: -1
                                        errorSubCode = err?.optInt("error_subcode", -1) ?: -1
                                        errorUserMessage = err?.optString("error_user_msg", null)
                                        errorUserTitle = err?.optString("error_user_title", null)
                                        errorIsTransient = err?.optBoolean("is_transient", false) ?: false
                                        needCreateErr = true
                                    } else if (jsonBody.has("error_code") ||
                                        jsonBody.has("error_msg") ||
                                        jsonBody.has("error_reason")
                                    ) {
                                        errorType = jsonBody.optString("error_reason", null)
                                        errorMessage = jsonBody.optString("error_msg", null)
                                        errorCode = jsonBody.optInt("error_code", -1)
                                        errorSubCode = jsonBody.optInt("error_subcode", -1)
                                        needCreateErr = true
                                    }
                                    // An error found in the body is returned whatever the code is,
                                    // so an element with code 200 whose body holds an error still
                                    // yields an error response.
                                    if (needCreateErr) {
                                        return@run ec.o_2(
                                            responseCode,
                                            errorCode,
                                            errorSubCode,
                                            errorType,
                                            errorMessage,
                                            errorUserTitle,
                                            errorUserMessage,
                                            originalResult,
                                            null,
                                            errorIsTransient,
                                        )
                                    }
                                }
                                // Assume failure based on code
                                if (responseCode > 299 || 200 > responseCode) {
                                    val body: Any? = if (jsonObject.has("body")) {
                                        tc.g0_2.s(
                                            jsonObject, "body", "FACEBOOK_NON_JSON_RESULT"
                                        )
                                    } else {
                                        null
                                    }
                                    // Only the status code and originalResult are kept here; the
                                    // error codes default to -1 and the texts to null. For
                                    // example, code 404 with an empty body object returns this
                                    // error, while code 204 with the same body falls through to
                                    // the success path.
                                    return@run ec.o_2(
                                        responseCode,
                                        -1,
                                        -1,
                                        null,
                                        null,
                                        null,
                                        null,
                                        originalResult,
                                        null,
                                        false,
                                    )
                                }
                            }
                        } catch (e: JSONException) {
                            // ignore
                        }
                        // This is reached when no error applies, including codes 200 through 299
                        // with no error fields.
                        null
                    }
                    if (error != null) {
                        // Every detected error is logged at error level before the token check and
                        // before the error response is returned.
                        Log.e("ec.c0", error.toString())

                        // Token handling runs only when error.b is 190 and the request's a_2
                        // equals kh.b_2.o(). For any error.c other than 493, M().c on ec.g_2.f is
                        // called with null and true. For 493, a copy of the cached value is built
                        // with two fresh Date() values and stored the same way.
                        if (error.b == 190) {
                            val failedToken = request.a_2
                            if (failedToken != null && failedToken == kh.b_2.o()) {
                                val tokenCache = ec.g_2.f
                                if (error.c != 493) {
                                    tokenCache.M().c(null, true)
                                } else {
                                    val currentToken = kh.b_2.o()
                                    // Refresh only while the current token has not expired.
                                    if (currentToken?.let { Date().after(it.a) } == false) {
                                        val cachedToken = tokenCache.M().c
                                        if (cachedToken != null) {
                                            val newToken = ec.a(
                                                cachedToken.e,
                                                cachedToken.x,
                                                cachedToken.y,
                                                cachedToken.b,
                                                cachedToken.c,
                                                cachedToken.d,
                                                cachedToken.f,
                                                Date(),
                                                Date(),
                                                cachedToken.A,
                                                "facebook",
                                            )
                                            tokenCache.M().c(newToken, true)
                                        }
                                    }
                                }
                            }
                        }
                        return ec.c0_2(request, connection, error)
                    }

                    // On the success path, the body is classified. A JSONObject keeps both its
                    // text and the object, a JSONArray uses the five-argument constructor with
                    // null text, and anything else falls through.
                    val body = tc.g0_2.s(
                        jsonObject, "body", "FACEBOOK_NON_JSON_RESULT"
                    )
                    if (body is org.json.JSONObject) {
                        return ec.c0_2(request, connection, body.toString(), body)
                    } else if (body is JSONArray) {
                        return ec.c0_2(request, connection, null, body, null)
                    }

                    // Setting result to JSONObject.NULL does not re-enter the when. The return
                    // after it turns this into the text "null" for the final response.
                    result = JSONObject.NULL
                }

                // This branch matches the JSONObject.NULL sentinel by equality, for elements that
                // were JSON null in the array.
                JSONObject.NULL -> {
                    result = result.toString()
                }

                else -> {
                    // Any other element type, such as a plain string or number in the array, is
                    // rejected here.
                    throw FacebookException("${result.javaClass.simpleName}Got unexpected object type in response, class: ")
                }
            }
            return ec.c0_2(request, connection, result.toString(), null)
        }

        /**
         * The whole stream is read into one string, logged raw and parsed with JSONTokener, and
         * the responses are matched to requests by position. A single request's result is first
         * wrapped as [{"body": parsed, "code": status}] so both cases share one loop. With several
         * requests, the parsed value must already be an array of that many entries.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseBatchResponses(
            stream: InputStream,
            connection: HttpURLConnection,
            requests: ec.b0_2,
        ): ArrayList<ec.c0_2> {
            // The text is logged under ec.e0_2.INCLUDE_RAW_RESPONSES with its size before parsing,
            // so malformed input is still logged. JSONTokener.nextValue then throws JSONException
            // for text that is not JSON.
            val originalResult = tc.g0_2.H(stream)
            qb.e_2.o(ec.e0_2.INCLUDE_RAW_RESPONSES,
                "Response", "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                originalResult.length, originalResult)
            val parsedResult = JSONTokener(originalResult).nextValue()
            var result: Any = parsedResult
            val numRequests = requests.c.size
            val responses = ArrayList<ec.c0_2>(numRequests)

            // For example, one request with status 200 and body {"id":"1"} becomes
            // [{"body":{"id":"1"},"code":200}], which createResponseFromJson then reads like any
            // batch element. Reading connection.responseCode can throw IOException, which is
            // caught here.
            if (numRequests == 1) {
                val singleRequest = requests[0]
                try {
                    val resultObject = org.json.JSONObject().apply {
                            put("body", parsedResult)
                            put("code", connection.responseCode)
                        }

                    result = JSONArray().apply {
                        put(resultObject)
                    }
                } catch (e: org.json.JSONException) {
                    responses.add(ec.c0_2(singleRequest, connection, ec.o_2(e)))
                } catch (e: IOException) {
                    responses.add(ec.c0_2(singleRequest, connection, ec.o_2(e)))
                }
            }

            // A non-array result or a count mismatch fails the whole batch. Three requests against
            // a two-element array throw FacebookException("Unexpected number of results") instead
            // of returning partial responses.
            if (result !is JSONArray || (result as JSONArray).length() != numRequests) {
                val exception: FacebookException =
                    FacebookException("Unexpected number of results")
                throw exception
            }
            val jsonArray = result as JSONArray

            // Each element is converted on its own, and a JSONException or FacebookException
            // becomes an error response for that request alone, so one bad entry does not discard
            // the rest. parsedResult is passed as originalResult, so each error response carries
            // the whole parsed payload.
            val responseCount = jsonArray.length()
            var i = 0
            // This guard keeps the do-while from reading index 0 of an empty array.
            if (responseCount > 0) {
                do {
                    val request = requests[i]
                    try {
                        val obj = jsonArray[i]
                        responses.add(createResponseFromJson(request, connection, obj, parsedResult))
                    } catch (e: org.json.JSONException) {
                        responses.add(ec.c0_2(request, connection, ec.o_2(e)))
                    } catch (e: FacebookException) {
                        responses.add(ec.c0_2(request, connection, ec.o_2(e)))
                    }
                    ++i
                } while (i < responseCount)
            }
            // The request id from requests.b, the raw size and the built responses are logged
            // under ec.e0_2.REQUESTS.
            qb.e_2.o(ec.e0_2.REQUESTS,
                "Response", "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                requests.b, originalResult.length, responses)
            return responses
        }

        // Escapes the bytes into a printable string with C-style escape sequences.
        @JvmStatic
        fun escapeBytes(input: ByteString): String {
            // input.size() is only a lower bound for the capacity, because each escape writes two
            // or four characters for a single byte.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // byteAt returns a signed Byte, so toInt gives -128 to 127. Bytes from 128 to 255
                // come out negative and reach the octal branch, where the masks keep only the low
                // eight bits.
                val b = input.byteAt(i).toInt()
                when (b) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Printable characters are copied as they are. Every other byte becomes a
                        // backslash followed by three octal digits, one for each bit group taken
                        // by the shifts. For example, byte 0xFF arrives as -1 and gives \377, and
                        // byte 0 gives \000.
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toChar())
                        } else {
                            builder.append('\\')
                            builder.append(((b ushr 6 and 3) + 48).toChar())
                            builder.append(((b ushr 3 and 7) + 48).toChar())
                            builder.append(((b and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * The date is written in zone tu.a.a as year-month-day, then T, then
         * hours:minutes:seconds.milliseconds, followed by Z or a signed hours:minutes offset. Each
         * field is passed to tu.a.b with widths 4, 2, 2, 2, 2, 2 and 3.
         */
        @JvmStatic
        fun formatIso8601(date: Date): String {
            val timeZone = tu.a.a
            val calendar = GregorianCalendar(timeZone, Locale.US).apply {
                time = date
            }
            // This estimate only sets the builder's starting capacity. It uses rawOffset, which
            // ignores daylight saving, while the suffix below uses getOffset, so a zone with a
            // zero raw offset in summer time can still write an offset; the builder absorbs the
            // extra length.
            val estimateIsoLength = if (timeZone.rawOffset == 0) {
                "2018-11-06T12:18:36.000Z".length
            } else {
                "2018-11-06T12:18:36.000-00:00".length
            }
            return buildString(estimateIsoLength) {
                tu.a.b(calendar[GregorianCalendar.YEAR], 4, this)
                append('-')
                tu.a.b(calendar[GregorianCalendar.MONTH] + 1, 2, this) // G.C.months are 0-based
                append('-')
                tu.a.b(calendar[GregorianCalendar.DAY_OF_MONTH], 2, this)
                append('T')
                tu.a.b(calendar[GregorianCalendar.HOUR_OF_DAY], 2, this)
                append(':')
                tu.a.b(calendar[GregorianCalendar.MINUTE], 2, this)
                append(':')
                tu.a.b(calendar[GregorianCalendar.SECOND], 2, this)
                append('.')
                tu.a.b(calendar[GregorianCalendar.MILLISECOND], 3, this)

                // getOffset includes daylight saving at this instant. Hours and minutes go through
                // absoluteValue because integer division and % keep the sign. UTC-3:30 is
                // -12600000 ms, or -210 minutes, giving -30 and -3, which is written as -03:30.
                // UTC+5:30 gives 330 minutes and +05:30.
                val rawOffset = timeZone.getOffset(calendar.timeInMillis)
                if (rawOffset != 0) {
                    val rawOffsetInMinutes = rawOffset / 60000
                    val offsetMinutes = rawOffsetInMinutes % 60
                    val offsetHours = (rawOffsetInMinutes / 60).absoluteValue
                    append(if (rawOffset >= 0) '+' else '-')
                    tu.a.b(offsetHours, 2, this)
                    append(':')
                    tu.a.b(offsetMinutes.absoluteValue, 2, this)
                } else {
                    append('Z')
                }
            }
        }

        // Turns two packed ints into the bit patterns of the matching packed floats.
        @JvmStatic
        fun normalizeFloatBits(value: Long): Long {
            // Each half is converted by numeric value, not reinterpreted as bits. A hi of 1 and a
            // lo of 2 give 1.0f and 2.0f, so the result is 0x3F80000040000000. Ints beyond 2^24
            // lose precision; for example, 16777217 becomes 16777216.0f.
            var hi = (value shr 32).toInt().toFloat().toRawBits().toLong()
            var lo = (value and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong()
            // The mask on lo is needed because toLong sign-extends. The bits of a negative float
            // such as -1.0f form a negative Int, and without the mask the upper 32 bits of lo
            // would overwrite hi.
            return (hi shl 32) or (lo and 0xffffffffL)
        }

        /**
         * The 24 by 24 vector is built once and kept in closeIconCache. Its path outlines two
         * crossed diagonal bars as one closed shape filled black. There is no locking, so two
         * threads making the first call at the same time may each build an icon, and the later
         * assignment stays.
         */
        @JvmStatic
        fun getCloseIcon(): ImageVector {
            val cachedIcon = closeIconCache
            if (cachedIcon != null) {
                return cachedIcon
            }

            val builder = ImageVector.Builder(
                name = "Filled.Close",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(19.0f, 6.41f)
            path.lineTo(17.59f, 5.0f)
            path.lineTo(12.0f, 10.59f)
            path.lineTo(6.41f, 5.0f)
            path.lineTo(5.0f, 6.41f)
            path.lineTo(10.59f, 12.0f)
            path.lineTo(5.0f, 17.59f)
            path.lineTo(6.41f, 19.0f)
            path.lineTo(12.0f, 13.41f)
            path.lineTo(17.59f, 19.0f)
            path.lineTo(19.0f, 17.59f)
            path.lineTo(13.41f, 12.0f)
            path.close()
            builder.addPath(pathData = path.nodes, fill = fill)
            val icon = builder.build()

            closeIconCache = icon
            return icon
        }

        /**
         * The message and the isMainThread result are passed to Checks.checkState, which decides
         * what happens on failure.
         */
        @JvmStatic
        fun assertMainThread(
        ) {
            Checks.checkState("Not in application's main thread", isMainThread())
        }

        /**
         * This is true only when every bit of source is set in the event. With event.source
         * 0x2002, a source of 0x2 gives true but 0x3 gives false. Infix and binds tighter than ==,
         * so the mask is applied before the comparison.
         */
        @JvmStatic
        fun hasSource(event: MotionEvent, source: Int): Boolean = event.source and source == source

        /**
         * Because it returns Nothing, it can follow an elvis, as in value ?:
         * throwMissingSavedState(key), and the compiler then treats the result as non-null.
         */
        @JvmStatic
        fun throwMissingSavedState(key: String): Nothing =
            throw IllegalArgumentException(
                "No valid saved state was found for the key '$key'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type or if the " +
                        "saved state was modified unexpectedly.",
            )

        /**
         * This mirrors a LiveData into Compose state. The state is created once with the current
         * value, or null if nothing has been set, and is then updated by an observer registered
         * for the composition's lifecycle owner. LiveData delivers only while the owner is at
         * least STARTED, and observe must run on the main thread.
         */
        @Composable
        @JvmStatic
        fun <T> rememberLifecycleObserver(
            lifecycleSource: LiveData<T>,
        ): MutableState<T?> {
            val initialState = lifecycleSource.value
            val owner = LocalLifecycleOwner.current
            val state = remember {
                mutableStateOf(
                    if (lifecycleSource.isInitialized) lifecycleSource.value else initialState
                )
            }

            // The observer is registered again when lifecycleSource or owner changes, and
            // onDispose removes the old one, so no observer outlives the composition. The returned
            // state object stays the same across those changes because remember has no keys.
            DisposableEffect(lifecycleSource, owner) {
                val observer = Observer<T> { value ->
                    state.value = value
                }
                lifecycleSource.observe(owner, observer)
                onDispose { lifecycleSource.removeObserver(observer) }
            }

            return state
        }

        /**
         * This compares thread objects, so it is true only on the looper thread of the main
         * Looper.
         */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()

        /**
         * On the main thread, the runnable runs inline before this returns. From any other thread
         * it is queued and this returns before it runs. Handler.post returns false when the main
         * looper is quitting, and that result goes to Checks.checkState.
         */
        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            if (isMainThread()) {
                runnable.run()
            } else {
                val handler = Handler(Looper.getMainLooper())
                val wasPosted: Boolean = handler.post(runnable)
                Checks.checkState("Unable to post to main thread", wasPosted)
            }
        }

        /**
         * Input order is kept, and entries for which toMultiFactorInfo returns null are dropped,
         * so the result can be shorter than infoList. For example, a phone entry, a null and an
         * entry with neither field give a single element.
         */
        @JvmStatic
        fun toMultiFactorList(infoList: List<zzafq?>?): ArrayList<vh.m_2> {
            // A null or empty list yields an empty result.
            if (infoList == null || infoList.isEmpty()) {
                return ArrayList<vh.m_2>()
            }

            val multiFactorInfoList = ArrayList<vh.m_2>()
            for (info in infoList) {
                val multiFactorInfo = toMultiFactorInfo(info)
                if (multiFactorInfo != null) {
                    multiFactorInfoList.add(multiFactorInfo)
                }
            }

            return multiFactorInfoList
        }

        /**
         * A non-empty zze() takes precedence over zzb(), so such an entry becomes vh.r_2 even when
         * zzb() is also set. Only when zze() is empty is zzb() checked, giving vh.u_2; otherwise
         * the result is null.
         */
        @JvmStatic
        fun toMultiFactorInfo(info: zzafq?): vh.m_2? {
            if (info == null) {
                return null
            }

            if (!TextUtils.isEmpty(info.zze())) {
                val phoneNumber = info.zze()
                j0_2.f(phoneNumber)
                // The argument order differs between the two constructors: vh.r_2 takes zza()
                // first, while vh.u_2 below takes zzd(), zzc() and then zza(). Keep each order as
                // written when editing.
                return vh.r_2(
                    info.zza(),
                    info.zzd(),
                    info.zzc(),
                    phoneNumber
                )
            }

            if (info.zzb() != null) {
                val totpInfo = info.zzb()
                j0_2.k(totpInfo, "totpInfo cannot be null.")
                return vh.u_2(info.zzd(), info.zzc(), info.zza(), totpInfo)
            }

            return null
        }
    }

    /**
     * This is the only member subclasses must implement. It receives both bar colors as c.p0_2
     * values, the window, screenView, and one light flag for each bar.
     */
    abstract fun updateSystemBars(
        statusBarColor: c.p0_2,
        navigationBarColor: c.p0_2,
        window: Window,
        screenView: View,
        isLightStatusBar: Boolean,
        isLightNavBar: Boolean
    )

    /**
     * By default this does nothing; a subclass overrides it only when it needs to act on the
     * window.
     */
    open fun onWindowChanged(window: Window) {
    }

}
