/*
 * Lays out the promo code form without holding any state of its own. Every value comes in as a
 * parameter and every user action goes out through a callback, so the caller owns the input and
 * the apply logic. A weighted inner column holds the instructions, the code field and the optional
 * success text, which pins the Apply button to the bottom below it. The button and the keyboard's
 * Done key both call the same onApplyClick.
 */
package com.symelix.qwilihub.ui.promoCode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.InputWrapper

/**
 * A promo code field with its Apply button, and the message shown once the code is accepted.
 */
@Composable
fun PromoCodeContent(
    modifier: Modifier,
    promoCode: InputWrapper,
    appliedMessage: String?,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onPromoCodeEntered: (String) -> Unit,
    onApplyClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) lets this column take all the height the button leaves, which keeps the
        // button at the bottom of the screen.
        Column(modifier = Modifier.weight(1f).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = stringResource(R.string.promo_code_instructions))
            // Characters capitalization only asks the keyboard for capitals; the typed text is
            // passed on to onPromoCodeEntered unchanged.
            CustomTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged { onFocusChanged(it.isFocused) },
                inputWrapper = promoCode,
                labelResId = R.string.promo_code,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Done),
                onValueChange = onPromoCodeEntered,
                onImeKeyAction = onApplyClick,
                singleLine = true,
            )
            // null hides the message. An empty string still shows a line, with the generic applied
            // text in its place.
            if (appliedMessage != null) {
                Text(
                    text = appliedMessage.ifEmpty { stringResource(R.string.promo_code_applied) },
                    color = colorResource(id = R.color.blue_primary),
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
        CustomButton(
            onClick = onApplyClick,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            buttonLabel = stringResource(R.string.apply)
        )
    }
}
