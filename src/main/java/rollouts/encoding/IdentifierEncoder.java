/*
 * Encodes an identifier object as a single field named identifier, through one shared stateless
 * INSTANCE.
 */
package rollouts.encoding;

import java.io.IOException;
import si.FieldDescriptor;
import si.ObjectEncoder;
import si.ObjectEncoderContext;

public final class IdentifierEncoder implements ObjectEncoder {

  public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();

  public static final FieldDescriptor IDENTIFIER_KEY = FieldDescriptor.c("identifier");

  @Override
  public void encode(Object o, Object ctx) throws IOException {
    // The argument is cast first to IdentifierBase and then to Identifier, so any other type
    // throws before anything is written.
    IdentifierBase identifierBase = (IdentifierBase) o;
    ObjectEncoderContext ctx$ = (ObjectEncoderContext) ctx;
    ctx$.add(IDENTIFIER_KEY, ((Identifier) identifierBase).identifier);
  }
}
