/*
 * Holds the class-name string that KeyModule's key-set entry for TransactionDetailsViewModel is
 * keyed by.
 */
package com.symelix.qwilihub.ui.transactions;

public final class TransactionDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TransactionDetailsViewModel keepFieldType;

  /**
   * Must stay equal to TransactionDetailsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.transactions.TransactionDetailsViewModel";
}
