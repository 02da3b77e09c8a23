/*
 * Shows the details of a placed order and offers a help button that opens a support chat.
 * OrderDetailsScreen reads navigation args and two state flows from a Hilt-provided
 * OrderDetailsViewModel. It wires both system back and the app-bar back button to one
 * return-to-Home action and hands plain values to OrderDetailsScreenContent. The content
 * composable holds no state of its own: it draws three cards (status, number and date; collection
 * or delivery point with operator details; delivery message) and then the help button, whose click
 * handler comes from the caller.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Card
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The model defaults to hiltViewModel(), so callers normally pass only drawerState and navigator,
 * though a model can also be passed in directly.
 */
@Composable
fun OrderDetailsScreen(
  model: OrderDetailsViewModel = hiltViewModel(),
  drawerState: DrawerState,
  navigator: DestinationsNavigator,
) {
  val args = model.args
  // Back goes to Home, which the order was placed from; with no Home below, Home is opened.
  val goHome: () -> Unit = {
    if (!navigator.popBackStack(HomeScreenDestination, inclusive = false)) navigator.navigate(HomeScreenDestination())
  }
  // No initial value is given, so these are state flows: the first frame shows their current
  // values and each later emission recomposes the screen.
  val order by model.order.collectAsState()
  val deliveryMessage by model.deliveryMessage.collectAsState()
  val context = LocalContext.current
  // Intercepts system back so it acts like the toolbar button and does not just pop this screen.
  BackHandler(onBack = goHome)
  Scaffold(
    topBar = {
      AppBar(
        drawerState,
        { BackButton(onClick = goHome) },
        title = R.string.title_order_details,
      )
    },
    content = { paddingValues ->
      OrderDetailsScreenContent(
        modifier = Modifier.padding(paddingValues),
        orderType = args.orderType,
        order = order,
        deliveryMessage = deliveryMessage,
        onWhatsAppClick = {
          // Opens the support chat in WhatsApp when it is installed, otherwise via the web link
          val pm: PackageManager = context.packageManager

          var isWhatsAppInstalled = true
          try {
            // Only the thrown NameNotFoundException is treated as "not installed"; a successful
            // lookup keeps the flag true.
            pm.getPackageInfo("com.whatsapp", 0)
          } catch (_: PackageManager.NameNotFoundException) {
            // With the flag false, the intent gets no package, so the system resolves the https
            // link to any app that handles it.
            isWhatsAppInstalled = false
          }

          val businessNumber = "000000000"
          val url =
            "https://api.whatsapp.com/send?phone=+27 " + businessNumber

          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = Uri.parse(url)
          if (isWhatsAppInstalled) intent.setPackage("com.whatsapp")

          context.startActivity(intent)
        },
      )
    },
  )
}

/**
 * Every value arrives as a parameter, so this can be shown with a fixed OrderGroceriesResponse;
 * onWhatsAppClick defaults to a no-op.
 */
@Composable
fun OrderDetailsScreenContent(
  modifier: Modifier = Modifier,
  orderType: String,
  order: OrderGroceriesResponse,
  deliveryMessage: String,
  onWhatsAppClick: () -> Unit = {},
) {
  Column(
    modifier = modifier
      .padding(16.dp)
      .fillMaxSize(),
  ) {
    Card(Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.padding(8.dp),
      ) {
        // An empty orderStatus falls back to the generic ordered string, so an order with no
        // status yet still gets a heading.
        val status =
          order.orderStatus.ifEmpty { stringResource(id = R.string.status_ordered) }
        Text(
          text = status,
          modifier = Modifier.fillMaxWidth(),
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.headlineMedium,
        )

        // Ordered number
        Text(
          text = stringResource(id = R.string.order_number, order.orderNumber),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.titleSmall,
        )

        // Ordered date
        val date: String = SimpleDateFormat("dd MMMM yyyy", Locale.US).format(Date(order.orderDate))
        // orderDate goes through Date(Long), so it is read as epoch milliseconds and formatted in
        // the device's default time zone, with English month names from Locale.US.
        Text(
          text = stringResource(id = R.string.order_date, date),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.titleSmall,
        )
      }
    }
    Spacer(modifier = Modifier.height(8.dp))
    Card(Modifier.fillMaxWidth()) {
      Column(
        modifier = Modifier.padding(8.dp),
      ) {
        // Delivery point address
        val deliveryType: Int =
          if (orderType == "COLLECTION") R.string.title_collection_point else R.string.title_delivery_point
        // Only an exact, case-sensitive "COLLECTION" picks the collection-point title; any other
        // orderType, including empty or lowercase, shows the delivery-point title.
        Text(
          text = stringResource(id = deliveryType),
          modifier = Modifier.fillMaxWidth(),
          fontWeight = FontWeight.Bold,
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.headlineMedium,
        )
        // The address and each operator line appear only when non-empty, so this card can shrink
        // to its heading alone.
        if (order.address.isNotEmpty()) Text(
          text = order.address,
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.titleSmall,
        )

        // Operator name
        if (order.operator.name.isNotEmpty()) Text(
          text = stringResource(R.string.operator_name, order.operator.name),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.titleSmall,
        )
        // Operator contact number
        if (order.operator.phone.isNotEmpty()) Text(
          text = stringResource(R.string.operator_contact_number, order.operator.phone),
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Center,
          style = MaterialTheme.typography.titleSmall,
        )
      }
    }
    Spacer(modifier = Modifier.height(8.dp))
    // The message is shown as given; an empty one leaves a padded, blank card.
    Card(Modifier.fillMaxWidth()) {
      // Delivery message
      Text(
        text = deliveryMessage,
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleSmall,
      )
    }
    Spacer(modifier = Modifier.height(16.dp))
    // The label comes from a string resource, and a click only forwards to onWhatsAppClick, which
    // in OrderDetailsScreen opens the support chat.
    CustomButton(
      onClick = onWhatsAppClick,
      modifier = Modifier.fillMaxWidth(),
      buttonLabel = stringResource(id = R.string.title_help),
    )
  }
}
