/*
 * Edits one passenger through PassengerInfoViewModel and returns the result to the passengers'
 * list. Each input is a StateFlow of InputWrapper collected here and written back by its matching
 * callback. The operator's questions come from the view model's list, and each is tied to its
 * answer by key. Contact fields appear only for the first passenger and switch between email with
 * contact number and a WhatsApp number. Save navigates back only when the view model's save
 * returns a value.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * One passenger's details; Save hands them back to the passengers' list.
 */
@Destination
@Composable
fun PassengerInfoScreen(
    viewModel: PassengerInfoViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    resultNavigator: ResultBackNavigator<PassengerInfo>
) {
    val firstName by viewModel.firstName.collectAsState()
    val lastName by viewModel.lastName.collectAsState()
    val answers by viewModel.answers.collectAsState()
    val sendViaEmail by viewModel.sendViaEmail.collectAsState()
    val email by viewModel.email.collectAsState()
    val contactNumber by viewModel.contactNumber.collectAsState()
    val whatsAppNumber by viewModel.whatsAppNumber.collectAsState()

    SellScaffold(drawerState, navigator, R.string.passenger_details) {
        Field(firstName, R.string.first_name, viewModel::onFirstNameEntered, KeyboardType.Text)
        Field(lastName, R.string.last_name, viewModel::onLastNameEntered, KeyboardType.Text)
        viewModel.questions.forEach { question ->
            val key = question.key.orEmpty()
            Text(question.label.orEmpty())
            // An answer not yet in the map shows as an empty InputWrapper. The lambda captures
            // this question's key, so each field writes only its own entry.
            Field(answers[key] ?: InputWrapper(), R.string.answer, { viewModel.onAnswerEntered(key, it) }, KeyboardType.Text)
        }
        if (viewModel.isFirstPassenger) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.send_ticket_via_email), Modifier.weight(1f))
                Switch(checked = sendViaEmail, onCheckedChange = viewModel::onSendViaEmailChanged)
            }
            // Only one branch is shown at a time. The hidden fields keep their text, but save
            // checks only the channel that is shown.
            if (sendViaEmail) {
                Field(email, R.string.email, viewModel::onEmailEntered, KeyboardType.Email)
                Field(contactNumber, R.string.contact_number, viewModel::onContactNumberEntered, KeyboardType.Phone)
            } else {
                Field(whatsAppNumber, R.string.whatsapp_number, viewModel::onWhatsAppNumberEntered, KeyboardType.Phone)
            }
        }
        // A null from save means some input failed. The screen stays open with the errors now set
        // on the fields.
        SellButton(R.string.save) { viewModel.save()?.let { resultNavigator.navigateBack(it) } }
    }
}

@Composable
private fun Field(input: InputWrapper, label: Int, onValueChange: (String) -> Unit, keyboardType: KeyboardType) {
    // remember keeps a single FocusRequester per Field across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Only onValueChange is wired up, and the other lambdas passed here do nothing.
    SellTextField(input, label, "", focusRequester, { _, _ -> }, onValueChange, {}, keyboardType = keyboardType)
}
