/*
 * Renders a masked PIN entry as a row of boxes. One BasicTextField holds the caller's string, and
 * its decorationBox draws otpCount CharView boxes in place of the text. Each box shows "*" once
 * its position is filled. The caller owns the value: edits arrive through onOtpTextChange and come
 * back as otpText. Filling every slot hides the keyboard, and focusOnStart can focus the field
 * when it is first shown.
 */
package com.symelix.qwilihub.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
private fun CharView(index: Int, otpText: String) {
    // The box whose index equals the text length is the next slot to fill. For example, with
    // otpText "12", index 2 is focused, indices 0 and 1 show "*", and 3 onward stay empty.
    val isFocused = otpText.length == index
    val char = when {
        index == otpText.length -> ""
        index > otpText.length -> ""
        else -> "*"
    }


    Box(
        modifier = Modifier
            .width(45.dp)
            .height(45.dp)
            .border(
                1.dp,
                when {
                    isFocused -> Color.Gray
                    else -> Color.DarkGray
                },
                RoundedCornerShape(5.dp)
            )
            .background(
                MaterialTheme.colors.primary.copy(alpha = 0.1f),
                RoundedCornerShape(3.dp)
            )
            .padding(2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = char,
            modifier = Modifier.align(Alignment.Center),
            color = if (isFocused) Color.Gray else Color.DarkGray,
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }

}

@Composable
fun PinTextField(
    modifier: Modifier = Modifier,
    otpText: String,
    otpCount: Int = 6,
    focusOnStart: Boolean = false,
    onOtpTextChange: (String) -> Unit
) {
    // remember keeps one requester across recompositions, so the LaunchedEffect below focuses the
    // same field this modifier is attached to.
    val focusRequester = remember { FocusRequester() }

    // The controller may be absent, hence the safe call when hiding.
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Invisible BasicTextField to handle input
        BasicTextField(
            value = otpText,
            onValueChange = {
                if (it.length <= otpCount) {
                    // Edits longer than otpCount are never forwarded, and because value is otpText
                    // the field keeps showing the previous string.
                    onOtpTextChange.invoke(it)
                }
                if (it.length == otpCount) {
                    // This runs only when an edit reaches exactly otpCount characters.
                    keyboardController?.hide()
                }
            },
            modifier = modifier
                .weight(1f)
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            decorationBox = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // innerTextField is never invoked, so the raw digits are never drawn and only
                    // the boxes appear.
                    repeat(otpCount) { index ->
                        CharView(
                            index = index,
                            otpText = otpText
                        )
                        // A spacer follows every box, including the last.
                        Spacer(Modifier.width(8.dp))
                    }
                }
            }
        )



    }
    if (focusOnStart) {
        // With the Unit key the request runs once each time this effect enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
