/*
 * Renders a searchable list of activations. ActivationScreen keeps the query text in remembered
 * state and shares that one instance with both the top bar and the screen content, and starts a
 * launched effect tied to the view model. ActivationItem wraps each activation's content in a
 * full-width, padded clickable box that reports the activation back to the caller. ActivationList
 * hands the query state, the activations and the click callback to FilteredListContent inside an
 * AmountField.
 */
package activation.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.actions.DataHolder
import app.dispatch2.ScreenContentLambda
import app.help.HelpRepository
import app.referrals.ActivationTopBar
import app.referrals.FilteredListContent
import app.search.BusSearchEvents
import app.ui.cards.ActivationItemContent
import app.ui.common.AmountField
import app.ui.components.ClickableBox
import com.symelix.qwilihub.data.local.entities.ActivationData
import kotlin.jvm.internal.Ref

@Composable
fun ActivationItem(
 activation: ActivationData,
 onClick: (ActivationData) -> Unit
) {
 // A click anywhere in the padded row passes this same activation object to onClick.
 ClickableBox(
  onClick = { onClick(activation) },
  modifier = Modifier
   .fillMaxWidth()
   .padding(horizontal = 16.dp, vertical = 8.dp),
  content = { ActivationItemContent(activation) }
 )
}

@Composable
fun ActivationList(
    activations: List<ActivationData>,
    state: MutableState<TextFieldValue>,
    onClick: (ActivationData) -> Unit,
) {
    // A new Ref.ObjectRef is created on every recomposition of this call, and the query state and
    // callback are passed through unchanged.
    AmountField(
        modifier = Modifier.fillMaxWidth(),
        content = FilteredListContent(state, Ref.ObjectRef<Any>(), activations, onClick, 3)
    )
}

@Composable
fun ActivationScreen(
    viewModel: ActivationListViewModel = hiltViewModel(),
    navigator: BusSearchEvents,
    shapeProvider: DataHolder,
) {
    // remember keeps the query across recompositions, starting empty; the top bar and the content
    // receive this same instance, so both see the same text.
    val textFieldValueState = remember {
        mutableStateOf(TextFieldValue(""))
    }

    // Because the key is the constant Unit, the effect is launched once when the screen enters
    // composition and is not restarted on recomposition.
    LaunchedEffect(Unit, HelpRepository(viewModel, null, 21))

    Scaffold(
        topBar = {
            ActivationTopBar(
                navigator = navigator,
                textFieldValueState = textFieldValueState,
                shapeProvider = shapeProvider
            )
        }
    ) {
        ScreenContentLambda(
            viewModel = viewModel,
            textFieldValueState = textFieldValueState,
            shapeProvider = shapeProvider,
        )
    }
}
