/*
 * Writes a rollouts state as a single field that holds the whole assignment list.
 */
package rollouts.encoding;

import java.io.IOException;
import si.FieldDescriptor;
import si.ObjectEncoder;
import si.ObjectEncoderContext;

public final class RolloutsStateEncoder implements ObjectEncoder {

  public static final RolloutsStateEncoder INSTANCE = new RolloutsStateEncoder();

  public static final FieldDescriptor ASSIGNMENTS_KEY = FieldDescriptor.c("assignments");

  @Override
  public void encode(Object o, Object ctx) throws IOException {
    RolloutsStateBase rolloutsStateBase = (RolloutsStateBase) o;
    ObjectEncoderContext ctx$ = (ObjectEncoderContext) ctx;
    RolloutsState rolloutsState = (RolloutsState) rolloutsStateBase;
    // The list is added as one value under the key named assignments, although the Java field is
    // named rolloutAssignments.
    ctx$.add(ASSIGNMENTS_KEY, rolloutsState.rolloutAssignments);
  }
}
