/*
 * Names the screen's focusable inputs; AMOUNT's name keys its focus requester.
 */
package com.symelix.qwilihub.ui.admin

enum class AgentDetailsFieldKey {
    AMOUNT, NONE
}
