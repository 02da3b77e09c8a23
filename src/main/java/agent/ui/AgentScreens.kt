/*
 * Compose screens for browsing agents: a scaffold with a search bar on top, a request button and a
 * searchable list of agent cards. One text query state is created by AgentDetailsScreen and shared
 * by the top bar, which edits it, and the list, which filters on it. Tapping a card hands the
 * agent to the view model along with the data holder.
 */
package agent.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.data.local.entities.AgentData
import x2.BusSearchEvents
import app.actions.DataHolder

@Composable
fun AgentItem(agent: AgentData, onClick: (AgentData)->Unit) {
    Card(
        onClick = { onClick(agent) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(agent.name)
        Text(agent.country, color = Color.Gray)
    }
}

@Composable
fun AgentList(agents: List<AgentData>, state: MutableState<TextFieldValue>, onClick: (AgentData)->Unit) {
    var filteredAgents: List<AgentData>? = null

    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        val query = state.value.text
        // Blank or whitespace-only queries show every agent; otherwise matching ignores case on
        // name or country, so "ken" keeps an agent whose country is "Kenya".
        filteredAgents = if (query.isBlank()) agents else agents.filter {
            it.name.contains(query, true) || it.country.contains(query, true)
        }
        items(filteredAgents.orEmpty()) {
            AgentItem(it, onClick)
        }
    }
}

@Composable
fun AgentDetailsScreen(
    viewModel: StatefulCoroutineViewModel = hiltViewModel(),
    busSearchEvents: BusSearchEvents,
    dataHolder: DataHolder
) {
    // Remembered here so the top bar and the list read and write the same query across
    // recompositions.
    val query = remember { mutableStateOf(TextFieldValue("")) }

    Scaffold(
        topBar = { SearchTopBar(busSearchEvents, query, dataHolder) },
        floatingActionButton = { AgentRequestButton(viewModel) }
    ) { padding ->
        val uiState by viewModel.uiState.collectAsState()
        Box(modifier = Modifier.padding(padding)) {
            // Selection is forwarded with the data holder so the view model can handle it.
            AgentList(uiState.agents, query) { agent -> viewModel.onAgentSelected(agent, dataHolder) }
        }
    }
}
