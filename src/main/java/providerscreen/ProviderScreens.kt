/*
 * Draws the provider screen in Compose. ProviderRoute reads two flows from the view model. Its
 * state, which is null until the provider loads, goes to ProviderContent. Its events go to
 * owner.handleEvent, but only while the lifecycle is at least STARTED, which is
 * flowWithLifecycle's default. Tapping a service tile calls vm.onServiceClick with that service.
 */
package providerscreen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.actions.DataHolder
import app.ticketing.ProviderLogoOptions
import app.trip.ui.ProviderImage
import com.google.firebase.storage.FirebaseStorage
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.ProviderJson
import com.symelix.qwilihub.data.remote.json.ServiceJson

object ProviderScreens {
    @Composable
    fun ProviderRoute(
        vm: ProviderViewModel = hiltViewModel(),
        router: x2.d1_2,
        owner: DataHolder
    ) {
        val collectLatestOwner = vm.state.collectAsState()
        val collectorLifecycleOwner = LocalLifecycleOwner.current
        val eventsFlow = vm.eventsFlow
        // The lifecycle-aware wrapper is remembered with the flow and lifecycle owner as keys, so
        // recomposition does not rebuild it unless one of them changes.
        val bridged = remember(eventsFlow, collectorLifecycleOwner) {
            vm.eventsFlow.flowWithLifecycle(collectorLifecycleOwner.lifecycle)
        }
        // The Unit key means collection starts once when the route enters composition and is
        // cancelled when it leaves, not restarted on every recomposition.
        LaunchedEffect(Unit) {
            bridged.collect { event -> owner.handleEvent(event) }
        }
        Scaffold(
            topBar = { ProviderTopBar(router, owner) }
        ) { paddingValues ->
            ProviderContent(Modifier.padding(paddingValues), collectLatestOwner.value, vm::onServiceClick)
        }
    }

    @Composable
    fun ProviderContent(
        modifier: Modifier,
        provider: ProviderJson?,
        function: (ServiceJson) -> Unit
    ) {
        Column(
            modifier
                .fillMaxSize()
                .background(colorResource(R.color.white_smoke_background))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While the provider is still null, the lambda returns early, so only the empty
            // background column shows until loading finishes.
            if (provider == null) return@Column
            // Resolved on every composition; a malformed URL only leaves the logo empty
            val logoStorageRef =
                if (!provider.logo_url.isNullOrBlank()) {
                    try {
                        FirebaseStorage.getInstance().getReferenceFromUrl(provider.logo_url)
                    } catch (e: Exception) {
                        Log.e("ProviderScreen", "Failed to load logo from storage", e)
                        null
                    }
                } else null
            // The logo slot is 72 dp and centered, and shows a spinner as its placeholder. The
            // storage reference it gets may be null when the URL is blank or could not be parsed.
            ProviderImage(
                { logoStorageRef },
                Modifier.size(72.dp).align(Alignment.CenterHorizontally),
                options = ProviderLogoOptions(contentScale = l4.k_2.b),
                placeholder = { CircularProgressIndicator() }
            )
            Text(
                provider.description,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            Text(
                provider.summary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            // The grid has two fixed columns, so tiles fill row by row. For example, five services
            // make three rows, and the last row holds one tile.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each tile's click passes that tile's own service to the callback.
                items(provider.services) { service ->
                    ServiceItem(service, onClick = { function(service) })
                }
            }
        }
    }
}
