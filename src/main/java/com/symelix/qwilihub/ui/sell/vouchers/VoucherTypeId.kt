package com.symelix.qwilihub.ui.sell.vouchers

/**
 * The kinds of voucher the vouchers screen sells; its name travels in the route.
 */
enum class VoucherTypeId { DIGITAL, STAMPS, GAMING, WIFI }
