/*
 * Wraps a one-argument callback as a no-argument function. Each invoke() picks one of four actions
 * on that callback by the integer kind fixed at construction, and it always returns Unit.INSTANCE.
 * Kinds 0, 2, 13, 16, 18, 19 and 21 through 25 hand the callback to CallbackUtils.invokeCallback.
 * Kinds 1, 3 through 9, 11, 12, 14, 15, 17 and 20 pass ClearEvent.INSTANCE. Kinds 26 and 28 pass
 * true, and kind 10, kind 27 and every other value pass false.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import callbacks.CallbackUtils;
import app.ui.compose.ClearEvent;

/** Forwards a fixed value, chosen by {@code kind}, to the callback. */
public final class CallbackInvoker implements Function0 {

  /**
   * Selector read on every invoke(); because it is final, one instance always performs the same
   * action.
   */
  public final int kind;

  public final Function1 callback;

  /**
   * The argument order is callback first, selector second. No range check is made, so any int is
   * accepted and unknown values fall to the default branch.
   */
  public CallbackInvoker(Function1 callback, int i) {
    this.kind = i;
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    switch (kind) {
      case 0:
        CallbackUtils.invokeCallback(callback);
        break;
      case 1:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 2:
        CallbackUtils.invokeCallback(callback);
        break;
      case 3:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 4:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 5:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 6:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 7:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 8:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 9:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 10:
        callback.invoke(false);
        break;
      case 11:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 12:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 13:
        CallbackUtils.invokeCallback(callback);
        break;
      case 14:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 15:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 16:
        CallbackUtils.invokeCallback(callback);
        break;
      case 17:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 18:
        CallbackUtils.invokeCallback(callback);
        break;
      case 19:
        CallbackUtils.invokeCallback(callback);
        break;
      case 20:
        callback.invoke(ClearEvent.INSTANCE);
        break;
      case 21:
        CallbackUtils.invokeCallback(callback);
        break;
      case 22:
        CallbackUtils.invokeCallback(callback);
        break;
      case 23:
        CallbackUtils.invokeCallback(callback);
        break;
      case 24:
        CallbackUtils.invokeCallback(callback);
        break;
      case 25:
        CallbackUtils.invokeCallback(callback);
        break;
      case 26:
        callback.invoke(true);
        break;
      case 27:
        callback.invoke(false);
        break;
      case 28:
        callback.invoke(true);
        break;
      // Reached for any kind outside 0 to 28, including negative values; for example kind 29 or -1
      // passes false, the same as kind 10.
      default:
        callback.invoke(false);
        break;
    }
    // The callback's own return value is discarded, so callers always get Unit.
    return Unit.INSTANCE;
  }
}
