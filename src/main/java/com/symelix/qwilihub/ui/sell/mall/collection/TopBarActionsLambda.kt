package com.symelix.qwilihub.ui.sell.mall.collection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.scaffold.AppBarAction
import appbar.AppBarActionItem

// Item content of the collection point operators list
internal fun operatorListItem(operators: List<String?>): @Composable LazyItemScope.() -> Unit = {
    emptyStateItem(operators, this)
}

// Actions slot of a TopAppBar; renders one item per action
internal fun topBarActions(actions: List<AppBarAction>?): @Composable RowScope.() -> Unit = {
    actions?.forEach { AppBarActionItem(it) }
}
