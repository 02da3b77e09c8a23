package com.symelix.qwilihub.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.AgentData
import com.symelix.qwilihub.destinations.AgentDetailsScreenDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.util.PhoneUtil
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.Locale

@OptIn(ExperimentalMaterialApi::class)
@Composable

fun AgentRequestCard(agent: AgentData, onClick: (AgentData) -> Unit) {

    // The whole card is the click target and passes its own agent back, so callers don't have to
    // track which row was tapped.
    Card(
        onClick = { onClick(agent) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 16.dp)

    ) {

        // Fixed 8dp gaps between the name, phone, date and referrer keep the rows evenly spaced
        // across cards.
        Column(modifier = Modifier.padding(8.dp), Arrangement.Top, Alignment.Start) {

            Text(text = agent.full_name, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
            Spacer(modifier = Modifier.size(8.dp))

            // Display only: the number is formatted with its country code here, while search works
            // on the raw stored number.
            Text(text = PhoneUtil.formatNational(agent.phone_number, agent.country_code))

            Spacer(modifier = Modifier.height(8.dp))

            Text(text = agent.date)

            Spacer(modifier = Modifier.height(8.dp))

            Text(text = "Referred by: ${agent.referred_by}")
        }
    }
}
@Composable
fun AgentRequestList(
    agents: List<AgentData>,
    state: MutableState<TextFieldValue>,
    onClick: (AgentData) -> Unit
) {

    // Agents matching the search text
    var filteredAgents: List<AgentData>

    LazyColumn(modifier = Modifier.fillMaxWidth()) {

        // Reading the state inside the list builder means every keystroke recomposes the list and
        // reruns the filter.
        val searchedText = state.value.text

        // An empty query shows every agent unchanged. Otherwise matches keep the input order, and
        // an agent is added once even if several fields match.
        filteredAgents = if (searchedText.isEmpty()) {
            agents
        } else {
            val resultList = mutableListOf<AgentData>()

            for (agent in agents) {
                // Name and referrer match case-insensitively as substrings, and lowercasing uses
                // Locale.ROOT so results don't change with the device language. The phone number
                // is matched against the stored value, not the formatted text shown on the card.
                if (agent.full_name.lowercase(Locale.ROOT)
                        .contains(searchedText.lowercase(Locale.ROOT)) ||
                    agent.phone_number.contains(searchedText.lowercase(Locale.ROOT)) ||
                    agent.referred_by.lowercase(Locale.ROOT)
                        .contains(searchedText.lowercase(Locale.ROOT))
                ) {
                    resultList.add(agent)
                }
            }
            resultList
        }

        items(filteredAgents) { agent ->
            AgentRequestCard(agent = agent, onClick = onClick)
        }

    }
}

@Composable
fun AgentRequestsScreen(
    viewModel: AgentRequestsViewModel = hiltViewModel(),
    drawerState: DrawerState,
    navigator: DestinationsNavigator
) {

    // The query is held here, above the loading/error switch, so it survives recompositions and a
    // reload of the list. Plain remember does not keep it across activity recreation.
    val textState = remember {
        mutableStateOf(TextFieldValue(""))
    }

    Scaffold(
        topBar = {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                AppBar(
                    drawerState,
                    {
                        IconButton(onClick = {
                            navigator.popBackStack()
                        }) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
                        }
                    },
                    title = R.string.title_agent_requests
                )

                // The search field lives in the top bar, so it stays fixed while the list scrolls
                // under it.
                SearchTextField(state = textState)

            }

        },


        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text(text = "Agents") },
                onClick = { viewModel.getAgents() },
                icon = { Icon(imageVector = Icons.Default.Add, contentDescription = "Add") },
                backgroundColor = colorResource(
                    id = R.color.blue_primary
                )
            )
        }

    ) {
        Surface(modifier = Modifier.padding(it)) {
            // Binding the state to a local lets the Success and Error branches smart-cast it to
            // read its payload.
            when (val state = viewModel.getUiState()) {
                UiState.Loading -> {
                    ProgressIndicator()
                }
                is UiState.Success -> {
                    // The list gets the same state object the search field writes to, so typing
                    // filters without going through the view model.
                    AgentRequestList(
                        state.value.agents,
                        state = textState,
                        onClick = {
                            navigator.navigate(AgentDetailsScreenDestination(it))
                        }
                    )
                }
                is UiState.Error -> {
                    // On error the dialog replaces the list entirely; nothing from an earlier
                    // success is shown.
                    ErrorDialog(message = state.message)
                }
            }
        }
    }
}

@Composable
fun SearchTextField(state: MutableState<TextFieldValue>) {

    // This may be null when no software keyboard is available, hence the safe call on Done.
    val keyboardController = LocalSoftwareKeyboardController.current

    TextField(
        // on below line we are specifying
        // value for our text field.
        value = state.value,

        // on below line we are adding on value
        // change for text field.
        onValueChange = { state.value = it },

        // on below line we are adding modifier to it
        // and filling max width
        modifier = Modifier
            .fillMaxWidth(),

        // on below line we are adding text style
        // specifying color and font size to it.
        textStyle = TextStyle(
            color = Color.White, fontSize = 18.sp
        ),

        // on below line we are adding place holder text.
        placeholder = { Text(text = "Search") },

        // on below line we are adding leading icon to our text field.
        leadingIcon = {
            Icon(
                // on below line we are adding icon to our leading icon.
                imageVector = Icons.Default.Search,

                // on below line we are adding content description.
                contentDescription = "Search Icon"
            )
        },

        // on below line we are adding trailing icon to our text field.
        trailingIcon = {

            // on below line we are adding check condition
            if (state.value != TextFieldValue("")) {
                // Clearing replaces the whole value, resetting the selection as well as the text,
                // so the list shows every agent again.
                IconButton(onClick = {

                    // on below line we are updating value for our search text field.
                    state.value = TextFieldValue("")
                }) {
                    Icon(
                        // on below line we are adding trailing icon
                        // to close the text field.
                        imageVector = Icons.Default.Close,

                        // on below line we are adding
                        // content description. 
                        contentDescription = "Close Icon"
                    )

                }
            }
        },

        // on below line we are adding colors for our text field
        colors = TextFieldDefaults.textFieldColors(
            // on below line we are adding text color,
            // background color and cursor color.
            textColor = Color.White,
            backgroundColor = colorResource(id = R.color.blue_primary),
            cursorColor = Color.White,

            // on below line we are adding transparent color for
            // our indicator when the text field is focused.
            focusedIndicatorColor = Color.Transparent,

            // on below line we are adding the
            // transparent color to indicator color
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,

            // on below line we are adding icon colors
            leadingIconColor = Color.White,
            trailingIconColor = Color.White
        ),

        // on below line we are adding keyboard options as done.
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),

        // on below line we are adding keyboard actions
        // as keyboard controller when clicked on done action.
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
        }),

        // on below line we are
        // adding shape to our text field
        shape = RectangleShape,

        // on below line we are
        //  adding single lines
        singleLine = true
    )
}
