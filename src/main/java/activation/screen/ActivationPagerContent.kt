/*
 * Renders one page of activation details as a padded, vertically scrolling column, choosing its
 * rows by page index. Pages 0 to 2 show fields of the held activation record through
 * ActivationDetailItem, while page 3 passes the list items, pager values and callbacks to
 * ActivationItemsPage. The class is built once with all values and then invoked per page, so a
 * pager can use it as its page content.
 */
package activation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.ActivationData
import model.ListState
import s3.r_2

/**
 * Apart from the activation record, the constructor values are only passed on to child
 * composables; this class calls none of the callbacks itself.
 */
class ActivationPagerContent(
    val activation: ActivationData,
    val serialAction: (String, String) -> Unit,
    val items: List<Any>,
    val pageIndex: Int,
    val onPageAction: (String) -> Unit,
    val pagerState: r_2,
    val onSecondaryAction: (String, String) -> Unit,
    val scope: ListState,
    val onItemClick: (Any) -> Unit,
    val onRetry: (Any) -> Unit,
    val onDismiss: () -> Unit,
    val onClose: () -> Unit
) {
    @Composable
    public operator fun invoke(page: Int) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Any page outside 0 to 3 matches no branch and leaves the column empty.
            when (page) {
                0 -> {
                    // Only the rows given serialAction (serial number, phone number and activation
                    // reference) get the extra action; the status and date rows are display-only.
                    ActivationDetailItem(stringResource(R.string.sim_serial_number), activation.simSerialNumber, serialAction)
                    // Nullable fields fall back to an empty string, so the row still appears, with
                    // a blank value.
                    ActivationDetailItem(stringResource(R.string.sim_phone_number), activation.simMsisdn ?: "", serialAction)
                    ActivationDetailItem(stringResource(R.string.sim_phone_number_status), activation.simMsisdnStatus ?: "")
                    ActivationDetailItem(stringResource(R.string.sim_phone_number_updated_date), activation.simMsisdnUpdatedAt ?: "")
                    ActivationDetailItem(stringResource(R.string.activation_reference), activation.requestActivationReference ?: "", serialAction)
                }
                1 -> {
                    ActivationDetailItem(stringResource(R.string.sim_rica_status), activation.simRicaStatus ?: "")
                    ActivationDetailItem(stringResource(R.string.sim_rica_updated_date), activation.simRicaUpdatedAt ?: "")
                }
                2 -> {
                    // First and last names are joined with one space, e.g. Ann and Smith give "Ann
                    // Smith".
                    ActivationDetailItem(stringResource(R.string.customer_full_name), "${activation.customerFirstName} ${activation.customerLastName}")
                    ActivationDetailItem(stringResource(R.string.customer_notification_phone), activation.customerNotificationMsisdn)
                    ActivationDetailItem(stringResource(R.string.customer_notification_email), activation.customerNotificationEmail ?: "")
                }
                3 -> {
                    // Arguments follow the constructor order from items onward, so a change to
                    // either parameter list must be mirrored here.
                    ActivationItemsPage(items, pageIndex, onPageAction, pagerState, onSecondaryAction, scope, onItemClick, onRetry, onDismiss, onClose)
                }
            }
        }
    }
}
