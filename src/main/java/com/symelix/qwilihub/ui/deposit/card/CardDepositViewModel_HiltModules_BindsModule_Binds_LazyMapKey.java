/*
 * Gives the BindsModule map entry for CardDepositViewModel its string key, so looking the entry up
 * doesn't require loading the class.
 */
package com.symelix.qwilihub.ui.deposit.card;

public final class CardDepositViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CardDepositViewModel keepFieldType;

  /**
   * Must stay equal to CardDepositViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.deposit.card.CardDepositViewModel";
}
