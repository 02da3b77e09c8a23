package com.symelix.qwilihub.ui.sell.mall

/**
 * UI state for delivery and collection.
 */
public data class DeliveryAndCollectionUiState(
  public val timeSlots: List<String> = emptyList(),
)
