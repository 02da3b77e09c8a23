/*
 * Holds the class-name string that KeyModule's key-set entry for TransactionsViewModel is keyed
 * by.
 */
package com.symelix.qwilihub.ui.transactions;

public final class TransactionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TransactionsViewModel keepFieldType;

  /**
   * Must stay equal to TransactionsViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.transactions.TransactionsViewModel";
}
