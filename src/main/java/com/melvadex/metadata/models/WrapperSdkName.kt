package com.melvadex.metadata.models

/**
 * The name of the wrapper SDK
 */
public enum class WrapperSdkName(
  public val `value`: String,
) {
  /**
   * Each constant carries its own `value` string, so renaming a constant leaves that string
   * unchanged.
   */
  Flutter("flutter"),
  ReactNative("react_native"),
  ReactNativeExpo("react_native_expo"),
}
