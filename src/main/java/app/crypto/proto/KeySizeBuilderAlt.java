/*
 * Same shape as KeySizeBuilder: the v_2 superclass takes the default instance, a() returns the
 * inherited field a, and clone() delegates to d_4().
 */
package app.crypto.proto;

import com.google.crypto.tink.shaded.protobuf.p0_2;
import com.google.crypto.tink.shaded.protobuf.x_2;

public final class KeySizeBuilderAlt extends com.google.crypto.tink.shaded.protobuf.v_2 implements
    p0_2 {
  public KeySizeBuilderAlt(x_2 defaultInstance) {
    super(defaultInstance);
  }

  @Override
  public final com.google.crypto.tink.shaded.protobuf.x_2 a() {
    return a;
  }

  @Override
  public final Object clone() {
    return d_4();
  }
}
