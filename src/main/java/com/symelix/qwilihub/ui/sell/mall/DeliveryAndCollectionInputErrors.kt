package com.symelix.qwilihub.ui.sell.mall

/**
 * Input error ids for delivery and collection.
 */
public class DeliveryAndCollectionInputErrors(
  public val timeSlotErrorId: Int?,
  public val contactNumberErrorId: Int?,
)
