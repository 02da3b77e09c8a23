/*
 * Saves edited personal details through the app object, then either shows a snackbar or, when
 * silent, stores the language and sends LanguageUpdated. SessionLifecycleLambda sets silent to
 * true exactly when the language changed.
 */
package app.form

import androidx.datastore.preferences.core.edit
import com.symelix.qwilihub.common.LanguageUpdated
import app.repository.LanguageUpdateLambda
import app.repository.getDataStore
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlinx.coroutines.CoroutineScope

internal class SaveDetailsLambda(
    private val viewModel: PersonalDetailsViewModel,
    private val details: PersonalDetails,
    private val silent: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The save call comes first, so the snackbar or language event follows it only after it
        // returns.
        viewModel.app.savePersonalDetails(details)
        if (!silent) {
            viewModel.showSnackbar(viewModel.navigator.getString(R.string.details_updated))
        } else {
            // Store the new language, then announce the change
            details.language?.let {
                viewModel.repository.getDataStore().edit(LanguageUpdateLambda(it))
                viewModel.sendEvent(LanguageUpdated)
            }
        }
    }
}
