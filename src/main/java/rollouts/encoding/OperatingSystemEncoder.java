/*
 * Writes an operating-system record as four named fields through the encoder context: platform,
 * version, buildVersion and jailbroken. A single stateless INSTANCE is shared.
 */
package rollouts.encoding;

import java.io.IOException;
import si.FieldDescriptor;
import si.ObjectEncoder;
import si.ObjectEncoderContext;

public final class OperatingSystemEncoder implements ObjectEncoder {

  public static final OperatingSystemEncoder INSTANCE = new OperatingSystemEncoder();

  public static final FieldDescriptor PLATFORM_KEY = FieldDescriptor.c("platform");

  public static final FieldDescriptor VERSION_KEY = FieldDescriptor.c("version");

  public static final FieldDescriptor BUILD_VERSION_KEY = FieldDescriptor.c("buildVersion");

  public static final FieldDescriptor JAILBROKEN_KEY = FieldDescriptor.c("jailbroken");

  @Override
  public void encode(Object o, Object ctx) throws IOException {
    OperatingSystemBase operatingSystemBase = (OperatingSystemBase) o;
    ObjectEncoderContext ctx$ = (ObjectEncoderContext) ctx;
    // The input must be an OperatingSystem; any other type fails this cast before a field is
    // written.
    OperatingSystem operatingSystem = (OperatingSystem) operatingSystemBase;
    // Fields are added in this fixed order on every call.
    ctx$.add(PLATFORM_KEY, operatingSystem.platform);
    ctx$.add(VERSION_KEY, operatingSystem.version);
    ctx$.add(BUILD_VERSION_KEY, operatingSystem.buildVersion);
    ctx$.add(JAILBROKEN_KEY, operatingSystem.jailbroken);
  }
}
