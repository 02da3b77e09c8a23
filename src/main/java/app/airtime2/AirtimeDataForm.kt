/*
 * Renders the airtime and data purchase form as one lazy-list item, in this order: a country
 * dropdown, a pair of type buttons, a row of network options, an optional error line, the
 * recipient number field and, for airtime networks only, an amount section. It holds no state of
 * its own. Every value shown comes from the constructor, and every user action goes back out
 * through a callback, so the host must build a new instance with updated values for the screen to
 * change.
 */
package app.airtime2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.GlobalAirtimeDataConfigJson
import com.symelix.qwilihub.data.remote.json.GlobalNetworkOption
import com.symelix.qwilihub.data.remote.json.RequestType
import com.symelix.qwilihub.ui.sell.mall.collection.SwitchingComposableLambda
import app.billpay.ui.FieldFocusCallback
import app.booking.PhoneNumberFieldLambda
import app.bundles.ui.ActionDispatcher
import app.ui.compose.ComposeComponents
import app.ui.compose.DropdownItem
import app.ui.compose.InputWrapper

/**
 * Each displayed value is paired with a callback. For example, recipientValue goes with
 * onRecipientChange, and networkOption goes with onNetworkChanged. The two FocusRequester fields
 * let the caller move focus to the recipient or amount field from outside.
 */
class AirtimeDataForm(
    val countries: List<String>,
    val countrySelection: DropdownItem,
    val onCountrySelected: (String, Boolean) -> Unit,
    val isAirtimeSelected: Boolean,
    val config: GlobalAirtimeDataConfigJson,
    val networkOption: GlobalNetworkOption?,
    val onNetworkChanged: (GlobalNetworkOption) -> Unit,
    val errorResId: Int?,
    val focusRequester: FocusRequester,
    val onAmountFocus: (Any, Boolean) -> Unit,
    val recipientValue: InputWrapper,
    val onRecipientChange: (String) -> Unit,
    val onRecipientFocus: (Boolean) -> Unit,
    val onTypeSelected: (String) -> Unit,
    val amountFocusRequester: FocusRequester,
    val amountValue: InputWrapper,
    val onAmountChange: (String) -> Unit
) {
    /**
     * Takes a LazyItemScope so that it can be called directly inside a LazyColumn item block. The
     * scope itself is not read here.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // Country changes are passed straight through to onCountrySelected. The form does not
            // change countrySelection itself.
            ComposeComponents.DropdownSelector(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                labelResId = R.string.select_country,
                options = countries,
                selectedValue = countrySelection,
                onSelectionChange = onCountrySelected,
                itemContent = countryOptionItem
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The two buttons get isAirtimeSelected and its negation, so exactly one of them
                // is highlighted at any time. Each button reports through onTypeSelected, wrapped
                // in an ActionDispatcher with a different code.
                PrimaryTextButton(
                    isAirtimeSelected,
                    R.drawable.ic_airtime,
                    R.string.title_airtime,
                    ActionDispatcher(onTypeSelected, 15)
                )
                PrimaryTextButton(
                    !isAirtimeSelected,
                    R.drawable.ic_data,
                    R.string.data,
                    ActionDispatcher(onTypeSelected, 16)
                )
            }
            // Network options for the selected request type
            LazyRow(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                content = PhoneNumberFieldLambda(isAirtimeSelected, config, networkOption, onNetworkChanged)
            )
            // The error line animates in and out depending on whether errorResId is null.
            // ErrorText in mode 0 also draws nothing for a null id, so the null case is covered in
            // both places.
            AnimatedVisibility(
                visible = errorResId != null,
            ) {
                ErrorText(0, errorResId).invoke(this)
            }

            // The field is shown enabled; its text comes from recipientValue, and changes are
            // reported through onRecipientChange.
            ComposeComponents.DropdownTextField(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
                    .focusRequester(focusRequester)
                    .onFocusChanged(FieldFocusCallback(21, onAmountFocus)),
                labelResId = R.string.recipient_hint,
                value = recipientValue,
                onInputValueChange = onRecipientChange,
                keyboardOptions = remember {
                    // The options are wrapped in remember so the same KeyboardOptions instance is
                    // reused across recompositions. The number keyboard and the Done action apply
                    // to the recipient field.
                    KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
                },
                keyboardActions = ActionDispatcher(onRecipientFocus, 13),
                singleLine = true,
                enabled = true
            )
            Spacer(Modifier.height(16.dp))
            // The amount section appears only when the chosen network's request_type equals the
            // airtime value. A null networkOption also hides it, because the safe call produces
            // null.
            AnimatedVisibility(
                visible = networkOption?.request_type == RequestType.AIRTIME.value,
            ) {
                // The amount section is built from the amount focus requester, value and
                // callbacks, and onRecipientFocus is passed in as well.
                SwitchingComposableLambda(amountFocusRequester, onAmountFocus, amountValue, onAmountChange, onRecipientFocus, 7).invoke(this)
            }
        }
    }
}
