/*
 * Declares four constants in a fixed order, NAME first and NONE last.
 */
package com.symelix.qwilihub.ui.sell.services.leads

enum class LeadsFieldKey {
    NAME, SURNAME, PHONE, NONE
}
