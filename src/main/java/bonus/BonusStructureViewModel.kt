/*
 * Holds the screen arguments and exposes two list flows, items and selected, both starting empty.
 */
package bonus

import android.support.v4.media.session.a
import androidx.lifecycle.SavedStateHandle

import com.symelix.qwilihub.common.BaseViewModel
import app.repository.BaseUrlConnectionChecker

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BonusStructureViewModel(private val repository: BaseUrlConnectionChecker, handle: SavedStateHandle) : BaseViewModel() {


	private val args: BonusStructureScreenArgs = a.A(BonusStructureScreenArgs::class.java, handle)
	private val _items = MutableStateFlow<List<Any>>(emptyList())
	/**
	 * Collectors get a read-only view; only this class can change the lists, which hold elements
	 * of type Any.
	 */
	val items = _items.asStateFlow()

	private val _selected = MutableStateFlow<List<Any>>(emptyList())
	val selected = _selected.asStateFlow()

	init {
		runCoroutine {
		}
	}
}
