/*
 * Draws a string resource as an error or label Text. The layout and colour depend on a mode
 * number, and the text may be missing.
 */
package app.airtime2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.strings.AppUtils

class ErrorText(
    val _type: Int,
    val textRes: Int?,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // Mode 0 is the form error style, with a colour and bottom padding. Every other mode uses
        // start padding only and the default colour.
        when (_type) {
            0 -> {
                // In mode 0, a null textRes produces no output at all, so callers can pass a
                // nullable id safely.
                if (textRes != null) {
                    Text(
                        text = AppUtils.getStringResource(textRes),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        color = p2.t0_2.a.current.b(),
                        style = p2.x6_2.b.current.l,
                    )
                }
            }

            else -> {
                // Modes other than 0 require a non-null textRes, because it is dereferenced with
                // !!.
                Text(
                    text = AppUtils.getStringResource(textRes!!),
                    modifier = Modifier.padding(start = 16.dp),
                    style = p2.x6_2.b.current.l,
                )
            }
        }
    }
}
