/*
 * Declares DeliveryAddressUiState as a class with no members.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery

class DeliveryAddressUiState
