/*
 * Exposes the card list from settings as a flow that starts empty, reads the unsaved_card
 * preference once at construction, and then starts LoadLambda 8.
 */
package payment3

import androidx.lifecycle.e1_2
import com.symelix.qwilihub.common.BaseViewModel
import common.PreferenceStore
import common.SharedPreferenceStore
import loading.LoadLambda
import lx.f1_2
import lx.i1_2
import lx.v0_2
import settings.SettingsRepository

class UnsavedCardViewModel(
    val settingsDataLazy: SettingsRepository,
    prefStore: PreferenceStore
) : BaseViewModel() {
    val payAtCardsListFlow =
        f1_2.r(settingsDataLazy.cards as v0_2<*>, e1_2.j(this), i1_2.a(3), emptyList<Any?>())
    val useCard: String

    init {
        // Gives the string "null" when the key is missing; "a" is used only when there are no
        // preferences.
        val string = (prefStore as SharedPreferenceStore).preferences?.getString("unsaved_card", "null")
        useCard = string ?: "a"
        runCoroutine(LoadLambda(this, null, 8))
    }
}
