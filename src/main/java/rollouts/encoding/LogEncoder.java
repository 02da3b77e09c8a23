package rollouts.encoding;

import java.io.IOException;
import si.FieldDescriptor;
import si.ObjectEncoder;
import si.ObjectEncoderContext;

/**
 * Writes a log entry as a single "content" field. The input must be a Log, or the cast fails.
 */
public final class LogEncoder implements ObjectEncoder {

  public static final LogEncoder INSTANCE = new LogEncoder();

  public static final FieldDescriptor CONTENT_KEY = FieldDescriptor.c("content");

  @Override
  public void encode(Object o, Object ctx) throws IOException {
    LogBase log = (LogBase) o;
    ObjectEncoderContext ctx$ = (ObjectEncoderContext) ctx;
    ctx$.add(CONTENT_KEY, ((Log) log).content);
  }
}
