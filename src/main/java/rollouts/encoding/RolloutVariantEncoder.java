/*
 * Writes a rollout variant as two named fields, rolloutId then variantId, through one shared
 * stateless INSTANCE.
 */
package rollouts.encoding;

import java.io.IOException;
import si.FieldDescriptor;
import si.ObjectEncoder;
import si.ObjectEncoderContext;

public final class RolloutVariantEncoder implements ObjectEncoder {

  public static final RolloutVariantEncoder INSTANCE = new RolloutVariantEncoder();

  public static final FieldDescriptor ROLLOUT_ID_KEY = FieldDescriptor.c("rolloutId");

  public static final FieldDescriptor VARIANT_ID_KEY = FieldDescriptor.c("variantId");

  @Override
  public void encode(Object o, Object ctx) throws IOException {
    RolloutVariantBase rolloutVariantBase = (RolloutVariantBase) o;
    ObjectEncoderContext ctx$ = (ObjectEncoderContext) ctx;
    // The input must be a RolloutVariant; anything else fails this cast before a field is written.
    RolloutVariant rolloutVariant = (RolloutVariant) rolloutVariantBase;
    ctx$.add(ROLLOUT_ID_KEY, rolloutVariant.rolloutId);
    ctx$.add(VARIANT_ID_KEY, rolloutVariant.variantId);
  }
}
