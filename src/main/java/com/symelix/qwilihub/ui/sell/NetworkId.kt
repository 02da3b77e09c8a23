/*
 * Lists the four mobile networks that a NetworkOption can stand for.
 */
package com.symelix.qwilihub.ui.sell

enum class NetworkId { MTN, VODACOM, TELKOM, CELL_C }
