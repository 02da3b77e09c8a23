/*
 * Holds an editable copy of one passenger, taken from the navigation arguments, and turns it back
 * into a PassengerInfo. Every field starts from the stored passenger in a MutableStateFlow exposed
 * read-only. Each entry callback replaces the wrapper with the new text and the error id from
 * PassengerInfoValidator. save reruns every check, so untouched fields show errors too, then
 * returns null on any error or a copy with trimmed values.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.bus.Answers
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerQuestion
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * One passenger's details: names, the answers to the operator's questions and, for the first
 * passenger, where the ticket goes (email or WhatsApp). save gives the filled PassengerInfo, or
 * null while an input is wrong.
 */
@HiltViewModel
class PassengerInfoViewModel @Inject constructor(
    handle: SavedStateHandle
) : ViewModel() {

    private val args = handle.navArgs<PassengerInfoScreenArgs>().passengerInfoArgs
    private val info = args.passengerInfo

    val questions: List<PassengerQuestion> = args.questions
    /**
     * Position 0 is the first passenger. Only it is asked for contact details, and only its
     * contact errors can block save.
     */
    val isFirstPassenger = info.position == 0

    /**
     * Starting values carry no error id, so a prefilled field shows no error until it is edited or
     * saved.
     */
    private val mutableFirstName = MutableStateFlow(InputWrapper(info.passengers.first_name.orEmpty()))
    val firstName: StateFlow<InputWrapper> = mutableFirstName.asStateFlow()

    private val mutableLastName = MutableStateFlow(InputWrapper(info.passengers.last_name.orEmpty()))
    val lastName: StateFlow<InputWrapper> = mutableLastName.asStateFlow()

    /** The answers by question key. */
    private val mutableAnswers = MutableStateFlow(
        questions.associate { question ->
            question.key.orEmpty() to InputWrapper(
                info.passengers.answers?.firstOrNull { it.question_key == question.key }?.value.orEmpty()
            )
        }
    )
    /**
     * Keys come from question.key, with null treated as "". A stored answer is matched by
     * question_key, and a question with no match starts empty.
     */
    val answers: StateFlow<Map<String, InputWrapper>> = mutableAnswers.asStateFlow()

    private val mutableSendViaEmail = MutableStateFlow(info.isSendTicketViaEmail)
    val sendViaEmail: StateFlow<Boolean> = mutableSendViaEmail.asStateFlow()

    private val mutableEmail = MutableStateFlow(InputWrapper(info.customerEmail))
    val email: StateFlow<InputWrapper> = mutableEmail.asStateFlow()

    private val mutableContactNumber = MutableStateFlow(InputWrapper(info.customerContactNumber))
    val contactNumber: StateFlow<InputWrapper> = mutableContactNumber.asStateFlow()

    private val mutableWhatsAppNumber = MutableStateFlow(InputWrapper(info.whatsAppNumber))
    val whatsAppNumber: StateFlow<InputWrapper> = mutableWhatsAppNumber.asStateFlow()

    fun onFirstNameEntered(input: String) {
        mutableFirstName.value = InputWrapper(input, PassengerInfoValidator.getNameErrorIdOrNull(input))
    }

    fun onLastNameEntered(input: String) {
        mutableLastName.value = InputWrapper(input, PassengerInfoValidator.getSurnameErrorIdOrNull(input))
    }

    fun onAnswerEntered(key: String, input: String) {
        // Map plus pair replaces the entry for key, or adds it, and leaves the other answers as
        // they were. For example, {a, b} + (b to x) keeps a and swaps b.
        mutableAnswers.value = answers.value + (key to InputWrapper(input, answerErrorIdOrNull(key, input)))
    }

    fun onSendViaEmailChanged(viaEmail: Boolean) {
        // Switching only changes which channel save validates. Neither channel's text is cleared.
        mutableSendViaEmail.value = viaEmail
    }

    fun onEmailEntered(input: String) {
        mutableEmail.value = InputWrapper(input, PassengerInfoValidator.getEmailErrorIdOrNull(input))
    }

    fun onContactNumberEntered(input: String) {
        mutableContactNumber.value = InputWrapper(input, PassengerInfoValidator.getPhoneErrorIdOrNull(input))
    }

    fun onWhatsAppNumberEntered(input: String) {
        mutableWhatsAppNumber.value =
            InputWrapper(input, PassengerInfoValidator.getWhatsAppNumberErrorIdOrNull(input, ""))
    }

    /**
     * The validator that fits a question by its key; any other question must not be empty.
     */
    private fun answerErrorIdOrNull(key: String, input: String): Int? = when {
        // Checks run in this order and the first matching substring wins. For example,
        // "date_of_birth" gets the date check, and "passport_id_number" gets the id number check.
        key.contains("birth") -> PassengerInfoValidator.getDateOfBirtErrorIdOrNull(input)
        key.contains("gender") -> PassengerInfoValidator.getGenderErrorIdOrNull(input)
        key.contains("nationality") -> PassengerInfoValidator.getNationalityErrorIdOrNull(input)
        key.contains("id_type") -> PassengerInfoValidator.getIdTypeErrorIdOrNull(input)
        key.contains("id_number") -> PassengerInfoValidator.getIdNumberErrorIdOrNull(input, false)
        key.contains("emergency") -> PassengerInfoValidator.getEmergencyNumberErrorIdOrNull(input)
        else -> PassengerInfoValidator.getNameErrorIdOrNull(input)
    }

    /**
     * Validates every input, showing each error; the filled details when all pass, else null.
     */
    fun save(): PassengerInfo? {
        // Feeding the current text back through the entry callbacks sets an error id on every
        // field, including those never edited.
        onFirstNameEntered(firstName.value.value)
        onLastNameEntered(lastName.value.value)
        // answers.value is read once. Each call builds a new map, so the loop walks the old one
        // undisturbed.
        answers.value.forEach { (key, input) -> onAnswerEntered(key, input.value) }
        // Later passengers skip contact checks entirely. The first passenger is checked only on
        // the channel chosen by the switch.
        val contactErrors = if (!isFirstPassenger) emptyList() else if (sendViaEmail.value) {
            onEmailEntered(email.value.value)
            onContactNumberEntered(contactNumber.value.value)
            listOf(email.value.errorId, contactNumber.value.errorId)
        } else {
            onWhatsAppNumberEntered(whatsAppNumber.value.value)
            listOf(whatsAppNumber.value.errorId)
        }
        val errors = listOf(firstName.value.errorId, lastName.value.errorId) +
            answers.value.values.map { it.errorId } + contactErrors
        // Any non-null error id returns null and leaves the field errors set for the screen to
        // show.
        if (errors.any { it != null }) return null
        // category, age, wheelchair and discounts are assigned from the stored passenger after
        // copy, so they keep their stored values.
        val passenger = info.passengers.copy(
            first_name = firstName.value.value.trim(),
            last_name = lastName.value.value.trim(),
            answers = ArrayList(answers.value.map { (key, input) -> Answers(key, input.value.trim()) })
        ).also {
            it.category = info.passengers.category
            it.age = info.passengers.age
            it.wheelchair = info.passengers.wheelchair
            it.discounts = info.passengers.discounts
        }
        // All three contact values are written whatever the switch says. The hidden channel keeps
        // its last text without being checked, and later passengers keep theirs unchanged apart
        // from trimming.
        return info.copy(
            passengers = passenger,
            isSendTicketViaEmail = sendViaEmail.value,
            customerEmail = email.value.value.trim(),
            customerContactNumber = contactNumber.value.value.trim(),
            whatsAppNumber = whatsAppNumber.value.value.trim()
        )
    }
}
