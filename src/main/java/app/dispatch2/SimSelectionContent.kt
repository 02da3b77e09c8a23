/*
 * Renders one of four item lists chosen by kind and reports the tapped element back through
 * onClick. Kinds 0 and 1 build a fixed two-column lazy grid whose cells come from SimGridContent,
 * which is also given the kind. Kind 2 emits one dropdown entry per MonthlyCommissionStats. Any
 * other kind builds a column headed by a count title, with one row per serial string. Callers must
 * pass elements of the type the branch expects, because the casts are unchecked.
 */
package app.dispatch2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.childsims.ErrorDialogLambda
import app.commission.MonthlyCommissionLabel

import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats

/**
 * Sheet, menu and card bodies that list the given items and report the tapped one through [onClick].
 */
@Composable
fun SimSelectionContent(
  kind: Int,
  items: List<Any?>,
  onClick: (Any?) -> Unit,
) {
  // The list cast cannot fail by itself; a wrong element type surfaces only when an element is
  // read.
  when (kind) {
    0 -> {
      // Two-column grid inside a bottom sheet
      LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        content = SimGridContent(items, 0, onClick),
      )
    }
    // Identical to kind 0 except for the kind passed to SimGridContent, so any difference in the
    // cells comes from there.
    1 -> {
      // Two-column grid inside a bottom sheet
      LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        content = SimGridContent(items, 1, onClick),
      )
    }
    2 -> {
      // One menu entry per month of commission stats
      @Suppress("UNCHECKED_CAST")
      val list = items as List<MonthlyCommissionStats>
      // An empty list emits no entries.
      for (stats in list) {
        // Each lambda captures its own stats element, so a tap reports that month's object.
        DropdownMenuItem(onClick = { onClick(stats) }) {
          MonthlyCommissionLabel(stats)
        }
      }
    }
    else -> {
      // Child SIMs card: title with the count, then one row per SIM
      @Suppress("UNCHECKED_CAST")
      val list = items as List<String>
      Column(modifier = Modifier.padding(8.dp)) {
        // The list size fills the title's format argument: three serials give 3, and an empty list
        // still shows the title with 0.
        Text(stringResource(R.string.title_child_sims, list.size), style = MaterialTheme.typography.h6)
        for (simSerial in list) {
          Row(horizontalArrangement = Arrangement.Center) {
            // Weight 1f gives the serial all width the icon button leaves free.
            Text(simSerial, modifier = Modifier.weight(1f).align(Alignment.CenterVertically))
            // Reports the serial string itself, not its position.
            IconButton(onClick = { onClick(simSerial) }, content = ErrorDialogLambda)
          }
        }
      }
    }
  }
}
