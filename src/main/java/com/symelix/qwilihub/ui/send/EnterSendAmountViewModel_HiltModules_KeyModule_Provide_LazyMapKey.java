/*
 * Holds the class-name string that KeyModule's key-set entry for EnterSendAmountViewModel is keyed
 * by.
 */
package com.symelix.qwilihub.ui.send;

public final class EnterSendAmountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EnterSendAmountViewModel keepFieldType;

  /**
   * Must stay equal to EnterSendAmountViewModel's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.symelix.qwilihub.ui.send.EnterSendAmountViewModel";
}
