/*
 * Defines a protobuf-lite message with two int fields, keySize_ and version_, declared as field
 * numbers 2 and 3. A static initializer builds DEFAULT_INSTANCE and registers it through x_2.t.
 * newBuilder, parseFrom and the dispatch method i all rely on that instance existing first. The
 * runtime calls i with an operation code to get the field layout, fresh instances, builders, the
 * default instance or a shared parser.
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.i_2;
import com.google.crypto.tink.shaded.protobuf.p_2;
import com.google.crypto.tink.shaded.protobuf.v0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

import support.StringBuilderFactory;

/**
 * Protobuf message holding a key size and a version.
 */
public final class KeyFormatParams extends x_2 {
  
  private int keySize_;
  
  private int version_;
  
  public static void setKeySize(KeyFormatParams params, int keySize) {
    params.keySize_ = keySize;
  }
  
  public static KeySizeBuilder newBuilder() {
    return (KeySizeBuilder) DEFAULT_INSTANCE.h();
  }
  
  public static KeyFormatParams parseFrom(i_2 inputStream, p_2 extensionRegistry) throws InvalidProtocolBufferException {
    return (KeyFormatParams) x_2.r(DEFAULT_INSTANCE, inputStream, extensionRegistry);
  }
  
  @Override
  public final Object i(int methodToInvoke) {
    // The raw code is first mapped through StringBuilderFactory.ordinal, and the cases switch on
    // that result; any result outside 0 to 6 throws UnsupportedOperationException.
    switch (StringBuilderFactory.ordinal(methodToInvoke)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        // Field names are resolved reflectively by the protobuf runtime
        Object[] objects = {
            "keySize_",
            "version_"
        };
        return new com.google.crypto.tink.shaded.protobuf.z0_2(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new KeyFormatParams();
      case 4:
        return new KeySizeBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking: PARSER is volatile, so a thread that sees it non-null sees a
        // fully built parser, and the class lock ensures only one parser is stored.
        v0_2 parser = PARSER;
        if (parser == null) {
          synchronized (KeyFormatParams.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new com.google.crypto.tink.shaded.protobuf.w_2();
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }
  
  public final int getKeySize() {
    return this.keySize_;
  }
  private static volatile com.google.crypto.tink.shaded.protobuf.v0_2 PARSER;
  
  private static final KeyFormatParams DEFAULT_INSTANCE;
  public static final int KEY_SIZE_FIELD_NUMBER = 2;
  public static final int VERSION_FIELD_NUMBER = 3;
  
  static {
    KeyFormatParams dummy = new KeyFormatParams();
    DEFAULT_INSTANCE = dummy;
    x_2.t(KeyFormatParams.class, dummy);
  }
}
