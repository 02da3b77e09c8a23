package com.symelix.qwilihub.ui.sell.mall

/**
 * Field keys for delivery and collection.
 */
public enum class DeliveryAndCollectionFieldKey {
  SELECTED_TIME_SLOT,
  CONTACT_NUMBER,
  /**
   * NONE matches neither the time slot nor the contact number field.
   */
  NONE,
}
