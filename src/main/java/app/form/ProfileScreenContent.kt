/*
 * Supplies composable content as one Function3. Its two constructors store their arguments in the
 * same untyped fields and record which layout to draw, and invoke casts the fields back to what
 * that constructor stored. The profile layout binds each form callback to a ProfileViewModel
 * method through references kept in the composer's remembered slots, which are rebuilt only when
 * the view model instance changes. It passes these callbacks, together with the field states, to
 * ProfileScreen.profileContent. The bank layout receives its callbacks ready-made, builds its
 * column node itself and wraps those callbacks in remembered lambdas for each input.
 */
package app.form

import app.dispatch2.ActionFunction
import app.dispatch2.CoroutineDispatchFunction1
import app.dispatch2.DeferredAction
import actions.NoArgActionFunction
import bankdetails.BankFieldLambdas
import bankdetails.FocusLambda
import callables.BiFunctionReference
import callbacks.CallbackLambda
import app.ui.compose.ComposeComponents
import components.DropdownSelection
import app.ui.compose.InputWrapper
import focus.FocusHandle
import handlers.ActionLambda
import app.actions.DataHolder
import keyboard.KeyboardHelpers
import kotlin.reflect.KFunction
import layout.ColumnPolicies
import layout.PaddingValues
import layout.Spacing
import node.NodeOperations
import references.BiActionReference
import runtime.Composer
import runtime.ComposerConstants
import app.compose.runtime.ComposerImpl
import app.compose.runtime.MutableState2
import runtime.NodeUpdater
import runtime.State
import app.util3.SharedHelpers
import text.KeyboardSettings
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierRoot

// Variant 0 renders the profile form, variant 1 the bank account fields.
class ProfileScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 by the profile constructor and 1 by the bank constructor; invoke treats any value
     * other than 0 as the bank layout.
     */
    @JvmField val variant: Int
    /**
     * Holds the ProfileViewModel in variant 0 and the selected bank DropdownSelection in variant
     * 1.
     */
    @JvmField val subject: Any?
    @JvmField val items: List<*>
    /**
     * Holds the navigator DataHolder in variant 0 and the bank selection callback in variant 1.
     * The name through message fields below also change meaning with the variant, so their names
     * fit only the profile layout.
     */
    @JvmField val listener: Any?
    @JvmField val nameField: Any?
    @JvmField val surnameField: Any?
    @JvmField val emailField: Any?
    @JvmField val idNumberField: Any?
    @JvmField val idTypeField: Any?
    @JvmField val languageField: Any?
    @JvmField val loadingField: Any?
    @JvmField val messageField: Any?

    constructor(
        viewModel: ProfileViewModel,
        items: List<*>,
        navigator: DataHolder,
        nameState: MutableState2<*>,
        surnameState: MutableState2<*>,
        emailState: MutableState2<*>,
        idNumberState: MutableState2<*>,
        idTypeState: MutableState2<*>,
        languageState: MutableState2<*>,
        loadingState: MutableState2<*>,
        messageState: MutableState2<*>,
    ) {
        // invoke later casts every stored state to State<*>, so each MutableState2 passed here
        // must also be a State for those casts to succeed.
        variant = 0
        subject = viewModel
        this.items = items
        listener = navigator
        nameField = nameState
        surnameField = surnameState
        emailField = emailState
        idNumberField = idNumberState
        idTypeField = idTypeState
        languageField = languageState
        loadingField = loadingState
        messageField = messageState
    }

    /**
     * p2 must be a Composer in both variants. Variant 0 also needs p1 to be PaddingValues and p3
     * an Int of change flags, while variant 1 ignores p1 and p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val viewModel = subject as ProfileViewModel
                val navigator = listener as DataHolder
                val nameState = nameField as State<*>
                val surnameState = surnameField as State<*>
                val emailState = emailField as State<*>
                val idNumberState = idNumberField as State<*>
                val idTypeState = idTypeField as State<*>
                val languageState = languageField as State<*>
                val loadingState = loadingField as State<*>
                val messageState = messageField as State<*>
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var flags = p3 as Int
                // When neither the 2 bit nor the 4 bit of flags is set, the padding's change state
                // is unknown, so the composer is asked and the result adds 4 if the padding
                // changed or 2 if not.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ComposerImpl).changed(padding)) 4 else 2
                }
                // parametersChanged is false only when masking with 0x13 leaves exactly 18, that
                // is the 16 and 2 bits set and the 1 bit clear. Example: p3 = 16 with unchanged
                // padding gives 18, so false; with changed padding it gives 20, and 20 and 0x13 is
                // 16, so true.
                val parametersChanged = (flags and 0x13) != 18
                val skipFlag = flags and 1
                val impl = composer as ComposerImpl
                // When shouldCompose returns false, the whole body is skipped with skipToGroupEnd
                // and none of the remembered slots below are read.
                if (impl.shouldCompose(skipFlag, parametersChanged)) {
                    val modifier = androidx.compose.foundation.layout.a.k(ModifierRoot.INSTANCE, padding)
                    val name = nameState.value as InputWrapper
                    val nameChanged = impl.changedInstance(viewModel)
                    // Each callback below follows the same pattern: read the next remembered slot,
                    // and store a new method reference only on first composition or when
                    // changedInstance reports a different view model. First composition is
                    // detected by the slot still holding ComposerConstants.empty, compared by
                    // identity. The lookups must keep this order, since each rememberedValue call
                    // reads the slot filled by the matching store on an earlier pass.
                    var onNameEntered = impl.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (nameChanged || onNameEntered === empty) {
                        // The name and signature identify the ProfileViewModel method this
                        // reference is bound to. The trailing number differs per field, running
                        // from 14 to 18 across the name, surname, email, id number and id type
                        // callbacks.
                        val reference = CoroutineDispatchFunction1(
                            1, viewModel, ProfileViewModel::class.java, "onNameEntered",
                            "onNameEntered(Ljava/lang/String;Z)Lkotlinx/coroutines/Job;", 8, 14,
                        )
                        impl.updateRememberedValue(reference)
                        onNameEntered = reference
                    }
                    val onNameEnteredFunction = onNameEntered as Function1<*, *>
                    val surname = surnameState.value as InputWrapper
                    val surnameChanged = impl.changedInstance(viewModel)
                    var onSurnameEntered = impl.rememberedValue()
                    if (surnameChanged || onSurnameEntered === empty) {
                        val reference = CoroutineDispatchFunction1(
                            1, viewModel, ProfileViewModel::class.java, "onSurnameEntered",
                            "onSurnameEntered(Ljava/lang/String;Z)Lkotlinx/coroutines/Job;", 8, 15,
                        )
                        impl.updateRememberedValue(reference)
                        onSurnameEntered = reference
                    }
                    val onSurnameEnteredFunction = onSurnameEntered as Function1<*, *>
                    val email = emailState.value as InputWrapper
                    val emailChanged = impl.changedInstance(viewModel)
                    var onUserEmailEntered = impl.rememberedValue()
                    if (emailChanged || onUserEmailEntered === empty) {
                        val reference = CoroutineDispatchFunction1(
                            1, viewModel, ProfileViewModel::class.java, "onUserEmailEntered",
                            "onUserEmailEntered(Ljava/lang/String;Z)Lkotlinx/coroutines/Job;", 8, 16,
                        )
                        impl.updateRememberedValue(reference)
                        onUserEmailEntered = reference
                    }
                    val onUserEmailEnteredFunction = onUserEmailEntered as Function1<*, *>
                    val idNumber = idNumberState.value as InputWrapper
                    val idNumberChanged = impl.changedInstance(viewModel)
                    var onIdNumberEntered = impl.rememberedValue()
                    if (idNumberChanged || onIdNumberEntered === empty) {
                        val reference = CoroutineDispatchFunction1(
                            1, viewModel, ProfileViewModel::class.java, "onIdNumberEntered",
                            "onIdNumberEntered(Ljava/lang/String;Z)Lkotlinx/coroutines/Job;", 8, 17,
                        )
                        impl.updateRememberedValue(reference)
                        onIdNumberEntered = reference
                    }
                    val onIdNumberEnteredFunction = onIdNumberEntered as Function1<*, *>
                    val idType = idTypeState.value as InputWrapper
                    val idTypeChanged = impl.changedInstance(viewModel)
                    var onIdTypeChanged = impl.rememberedValue()
                    if (idTypeChanged || onIdTypeChanged === empty) {
                        val reference = CoroutineDispatchFunction1(
                            1, viewModel, ProfileViewModel::class.java, "onIdTypeStateChanged",
                            "onIdTypeStateChanged(Z)Lkotlinx/coroutines/Job;", 8, 18,
                        )
                        impl.updateRememberedValue(reference)
                        onIdTypeChanged = reference
                    }
                    val onIdTypeChangedFunction = onIdTypeChanged as Function1<*, *>
                    val language = languageState.value as DropdownSelection
                    val languageChanged = impl.changedInstance(viewModel)
                    var onLanguageChanged = impl.rememberedValue()
                    if (languageChanged || onLanguageChanged === empty) {
                        // Arity 2 matches onPreferredLanguageChanged's String and Integer
                        // parameters, and the stored reference is later used as a Function2.
                        val reference = BiFunctionReference(
                            2, viewModel, ProfileViewModel::class.java, "onPreferredLanguageChanged",
                            "onPreferredLanguageChanged(Ljava/lang/String;Ljava/lang/Integer;)Lkotlinx/coroutines/Job;",
                            8, 1,
                        )
                        impl.updateRememberedValue(reference)
                        onLanguageChanged = reference
                    }
                    val onLanguageChangedFunction = onLanguageChanged as Function2<*, *, *>
                    val loading = loadingState.value as Boolean
                    val imeChanged = impl.changedInstance(viewModel)
                    var onImeAction = impl.rememberedValue()
                    if (imeChanged || onImeAction === empty) {
                        // onImeActionClick, and below it onTextFieldFocusChanged and onSaveClick,
                        // return void per their signatures. These three references are held as
                        // KFunction and cast to plain function types only just before
                        // profileContent is called.
                        val reference = ActionFunction(
                            1, viewModel, ProfileViewModel::class.java, "onImeActionClick",
                            "onImeActionClick(Lcom/symelix/qwilihub/common/compose/ScreenEvent;)V", 0, 4,
                        )
                        impl.updateRememberedValue(reference)
                        onImeAction = reference
                    }
                    val onImeActionReference = onImeAction as KFunction<*>
                    // events is read straight from the view model rather than remembered, so it is
                    // fetched anew on every composition.
                    val events = viewModel.events
                    val focusChanged = impl.changedInstance(viewModel)
                    var onFocusChanged = impl.rememberedValue()
                    if (focusChanged || onFocusChanged === empty) {
                        val reference = BiActionReference(
                            2, viewModel, ProfileViewModel::class.java, "onTextFieldFocusChanged",
                            "onTextFieldFocusChanged(Lcom/symelix/qwilihub/ui/profile/ProfileFieldKey;Z)V", 0, 4,
                        )
                        impl.updateRememberedValue(reference)
                        onFocusChanged = reference
                    }
                    val onFocusChangedReference = onFocusChanged as KFunction<*>
                    val loginChanged = impl.changedInstance(viewModel)
                    var onLogin = impl.rememberedValue()
                    if (loginChanged || onLogin === empty) {
                        // The login callback: id 0 makes ProfileFunctionAdapter start a
                        // ProfileTask on this view model when invoked.
                        val reference = ProfileFunctionAdapter(
                            0, viewModel, ProfileViewModel::class.java, "onLoginClick",
                            "onLoginClick()Lkotlinx/coroutines/Job;", 8, 0,
                        )
                        impl.updateRememberedValue(reference)
                        onLogin = reference
                    }
                    val onLoginFunction = onLogin as Function0<*>
                    val message = messageState.value as String
                    val saveChanged = impl.changedInstance(viewModel)
                    var onSave = impl.rememberedValue()
                    if (saveChanged || onSave === empty) {
                        val reference = NoArgActionFunction(
                            0, viewModel, ProfileViewModel::class.java, "onSaveClick", "onSaveClick()V", 0, 11,
                        )
                        impl.updateRememberedValue(reference)
                        onSave = reference
                    }
                    val onSaveReference = onSave as KFunction<*>
                    val onFocusChangedFunction = onFocusChangedReference as Function2<*, *, *>
                    val onImeActionFunction = onImeActionReference as Function1<*, *>
                    val onSaveFunction = onSaveReference as Function0<*>
                    // onBack is keyed on the navigator with changed, an equality check, instead of
                    // changedInstance. It is a DeferredAction holding the navigator, not a
                    // view-model method reference.
                    val navigatorChanged = impl.changed(navigator)
                    var onBack = impl.rememberedValue()
                    if (navigatorChanged || onBack === empty) {
                        onBack = DeferredAction(navigator, 11)
                        impl.updateRememberedValue(onBack)
                    }
                    val onBackFunction = onBack as Function0<*>
                    // The argument order does not follow field order: email comes before name, and
                    // idType sits between idNumber and the id-type callback. The composer and a 0
                    // come last.
                    ProfileScreen.profileContent(
                        modifier, email, onUserEmailEnteredFunction, name, onNameEnteredFunction, surname,
                        onSurnameEnteredFunction, language, onLanguageChangedFunction, items, idNumber,
                        idType, onIdTypeChangedFunction, onIdNumberEnteredFunction, onFocusChangedFunction,
                        onImeActionFunction, onSaveFunction, onBackFunction, onLoginFunction,
                        loading, message, events, impl, 0,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Variant 1 reads the shared fields back as bank values. The name through message
                // fields hold, in order, the holder focus, the focus callback, the holder input,
                // the holder change callback, the IME callback, the number focus, the number input
                // and the number change callback.
                val selection = subject as DropdownSelection
                val onBankSelected = listener as Function2<*, *, *>
                val holderFocus = nameField as FocusHandle
                val onFocusChanged = surnameField as Function2<*, *, *>
                val holderInput = emailField as InputWrapper
                val onHolderChanged = idNumberField as Function1<*, *>
                val onImeAction = idTypeField as Function1<*, *>
                val numberFocus = languageField as FocusHandle
                val numberInput = loadingField as InputWrapper
                val onNumberChanged = messageField as Function1<*, *>
                // No change flags are checked in this variant, so the column is composed on every
                // call to invoke.
                val composer = p2 as Composer
                // Column children are spaced by 16 and aligned to the start.
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Spacing.spacedBy(16), Alignments.start, composer, 6)
                val impl = composer as ComposerImpl
                // The compound key hash is folded into an Int by xoring it with itself shifted
                // right by 32 bits and keeping the low 32 bits. This is the value written as the
                // node's key hash.
                val hash = impl.compoundKeyHash
                val keyHash = (hash xor (hash ushr 32)).toInt()
                val locals = impl.currentLocalMap()
                val root = ModifierRoot.INSTANCE
                val materialized = ComposedModifiers.materialize(composer, root)
                val factory = NodeOperations.create
                // The first composition creates the column node from NodeOperations.create, and
                // later ones reuse the node already in place. The measure policy, locals, key hash
                // and modifier are then applied to it in that order.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(composer, columnPolicy, NodeOperations.setMeasurePolicy)
                NodeUpdater.set(composer, locals, NodeOperations.setLocals)
                val setKeyHash = NodeOperations.setKeyHash
                // The key hash is written only when the node is new or when the next remembered
                // value differs from it, so an unchanged hash on recomposition leaves the node as
                // it is.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    SharedHelpers.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(composer, materialized, NodeOperations.setModifier)
                val bankModifier = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                val bankItem = BankFieldLambdas.itemContent
                // The dropdown receives items, the current selection and onBankSelected, and
                // renders each entry with BankFieldLambdas.itemContent.
                ComposeComponents.dropdownField(
                    bankModifier, com.symelix.qwilihub.R.string.bank_name, items, selection, onBankSelected, null,
                    bankItem, composer, 1572870, 32,
                )
                // The holder field's modifier chain takes holderFocus first, then the remembered
                // focus callback.
                val holderModifier = androidx.compose.ui.focus.a.a(
                    androidx.compose.foundation.layout.c_2.d(root, 1.0f), holderFocus,
                )
                val holderFocusChanged = impl.changed(onFocusChanged)
                var onHolderFocus = impl.rememberedValue()
                val empty = ComposerConstants.empty
                // Both fields share one onFocusChanged callback but wrap it differently:
                // CallbackLambda with 29 here and FocusLambda with 0 for the number field. Each
                // wrapper is rebuilt only when changed reports a different onFocusChanged.
                if (holderFocusChanged || onHolderFocus === empty) {
                    onHolderFocus = CallbackLambda(29, onFocusChanged)
                    impl.updateRememberedValue(onHolderFocus)
                }
                val holderFieldModifier = androidx.compose.ui.focus.a.b(holderModifier, onHolderFocus as Function1<*, *>)
                // rememberOptions is called only while the slot is empty; after that, whatever the
                // slot holds is reused with no key, which works because the arguments 1, 6 and 115
                // are constants.
                val rememberedHolderKeyboard = impl.rememberedValue()
                val holderKeyboard = (
                    if (rememberedHolderKeyboard === empty) KeyboardHelpers.rememberOptions(1, 6, 115, impl)
                    else rememberedHolderKeyboard
                    ) as KeyboardSettings
                val holderImeChanged = impl.changed(onImeAction)
                var onHolderIme = impl.rememberedValue()
                if (holderImeChanged || onHolderIme === empty) {
                    // The IME callback is wrapped with 27 for the holder field and 28 for the
                    // number field, and each wrapper is remembered against changes to onImeAction.
                    onHolderIme = ActionLambda(onImeAction, 27)
                    impl.updateRememberedValue(onHolderIme)
                }
                ComposeComponents.textInputField(
                    holderFieldModifier, holderInput, com.symelix.qwilihub.R.string.account_holder, null, holderKeyboard,
                    null, onHolderChanged, onHolderIme as Function0<*>, null, false, false, null, null, null,
                    composer, 24576, 0, 16168,
                )
                val numberModifier = androidx.compose.ui.focus.a.a(
                    androidx.compose.foundation.layout.c_2.d(root, 1.0f), numberFocus,
                )
                val numberFocusChanged = impl.changed(onFocusChanged)
                var onNumberFocus = impl.rememberedValue()
                if (numberFocusChanged || onNumberFocus === empty) {
                    onNumberFocus = FocusLambda(0, onFocusChanged)
                    impl.updateRememberedValue(onNumberFocus)
                }
                val numberFieldModifier = androidx.compose.ui.focus.a.b(numberModifier, onNumberFocus as Function1<*, *>)
                val rememberedNumberKeyboard = impl.rememberedValue()
                // The number field's keyboard differs from the holder field's only in the first
                // two rememberOptions arguments, 3 and 7 instead of 1 and 6.
                val numberKeyboard = (
                    if (rememberedNumberKeyboard === empty) KeyboardHelpers.rememberOptions(3, 7, 115, impl)
                    else rememberedNumberKeyboard
                    ) as KeyboardSettings
                val numberImeChanged = impl.changed(onImeAction)
                var onNumberIme = impl.rememberedValue()
                if (numberImeChanged || onNumberIme === empty) {
                    onNumberIme = ActionLambda(onImeAction, 28)
                    impl.updateRememberedValue(onNumberIme)
                }
                ComposeComponents.textInputField(
                    numberFieldModifier, numberInput, com.symelix.qwilihub.R.string.account_number, null, numberKeyboard,
                    null, onNumberChanged, onNumberIme as Function0<*>, null, false, false, null, null, null,
                    composer, 24576, 0, 16168,
                )
                // Called with true after the last child, matching the startReusableNode call that
                // opened the column.
                impl.closeGroup(true)
                return Unit
            }
        }
    }

    /**
     * The bank constructor fills the same fields as the profile constructor, but with different
     * meanings. items is the only field whose role, a list handed on to the content, is the same
     * in both variants.
     */
    constructor(
        items: List<*>,
        selection: DropdownSelection,
        onBankSelected: Function2<*, *, *>,
        holderFocus: FocusHandle,
        onFocusChanged: Function2<*, *, *>,
        holderInput: InputWrapper,
        onHolderChanged: Function1<*, *>,
        onImeAction: Function1<*, *>,
        numberFocus: FocusHandle,
        numberInput: InputWrapper,
        onNumberChanged: Function1<*, *>,
    ) {
        variant = 1
        this.items = items
        subject = selection
        listener = onBankSelected
        nameField = holderFocus
        surnameField = onFocusChanged
        emailField = holderInput
        idNumberField = onHolderChanged
        idTypeField = onImeAction
        languageField = numberFocus
        loadingField = numberInput
        messageField = onNumberChanged
    }
}
