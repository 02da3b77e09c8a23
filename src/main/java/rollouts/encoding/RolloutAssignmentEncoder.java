/*
 * Writes a rollout assignment as four named fields: rolloutVariant, parameterKey, parameterValue
 * and templateVersion. The variant is handed to the context as a nested object rather than being
 * flattened here.
 */
package rollouts.encoding;

import java.io.IOException;
import si.FieldDescriptor;
import si.ObjectEncoder;
import si.ObjectEncoderContext;

public final class RolloutAssignmentEncoder implements ObjectEncoder {

  public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

  public static final FieldDescriptor ROLLOUT_VARIANT_KEY = FieldDescriptor.c("rolloutVariant");

  public static final FieldDescriptor PARAMETER_KEY = FieldDescriptor.c("parameterKey");

  public static final FieldDescriptor PARAMETER_VALUE_KEY = FieldDescriptor.c("parameterValue");

  public static final FieldDescriptor TEMPLATE_VERSION_KEY = FieldDescriptor.c("templateVersion");

  @Override
  public void encode(Object o, Object ctx) throws IOException {
    RolloutAssignmentBase rolloutAssignmentBase = (RolloutAssignmentBase) o;
    ObjectEncoderContext ctx$ = (ObjectEncoderContext) ctx;
    // Only RolloutAssignment instances can be encoded; other types fail this cast before any field
    // is added.
    RolloutAssignment rolloutAssignment = (RolloutAssignment) rolloutAssignmentBase;
    ctx$.add(ROLLOUT_VARIANT_KEY, rolloutAssignment.rolloutVariant);
    ctx$.add(PARAMETER_KEY, rolloutAssignment.parameterKey);
    ctx$.add(PARAMETER_VALUE_KEY, rolloutAssignment.parameterValue);
    ctx$.add(TEMPLATE_VERSION_KEY, rolloutAssignment.templateVersion);
  }
}
