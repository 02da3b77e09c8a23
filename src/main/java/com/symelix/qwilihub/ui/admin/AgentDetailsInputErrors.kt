/*
 * String resource id of the amount field's error, or null.
 */
package com.symelix.qwilihub.ui.admin

import androidx.annotation.StringRes

class AgentDetailsInputErrors(
    @StringRes val amountErrorId: Int?
)
