package app.booking

import java.util.Date

import com.symelix.qwilihub.util.DateUtil

/** Writes the formatted date (or an empty text) to the first (kind 0) or second date field. */
class BirthDateSetCoroutine(
    val viewModel: BusSearchFormViewModel,
    val kind: Int
) : suspend (Date?) -> Unit {
    override suspend fun invoke(date: Date?) {
        // Any kind other than 0 writes the return date.
        when (kind) {
            0 -> {
                val state = viewModel.departureDateText
                // A null date clears the text to empty instead of keeping the earlier date.
                val text = if (date != null) DateUtil.formatIsoDate(date) else ""
                state.value = text
            }
            else -> {
                val state = viewModel.returnDateText
                val text = if (date != null) DateUtil.formatIsoDate(date) else ""
                state.value = text
            }
        }
    }
}
