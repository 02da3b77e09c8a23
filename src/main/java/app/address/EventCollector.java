/*
 * Reacts to UI events from a flow by mapping each event type to one action on the state captured
 * at construction. Toggle events switch the callback on or off, and a clear event clears the
 * dialog state. A field-key event focuses the matching validator, and an empty event moves the
 * screen. emit finishes synchronously and returns Unit without using the continuation.
 */
package app.address;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.flow.FlowCollector;

import app.toggle.ToggleCallback;
import app.toggle.ToggleHandler;

import app.text.StringBuilderAppender;

import app.screen.ErrorScreen;
import app.screen.FieldValidator;
import app.screen.ScreenView;

import app.ui.compose.BooleanSpec;
import app.ui.compose.ClearEvent;
import app.ui.compose.EmptySpec;
import app.ui.compose.LayoutSpec;
import app.ui.compose.TextFieldKey;

public final class EventCollector implements FlowCollector {

  public final ToggleCallback callback;
  public final ScreenView dialogState;
  public final FieldValidator contactField;
  public final FieldValidator streetField;
  public final FieldValidator suburbField;
  public final FieldValidator addressField;

  public EventCollector(
      ToggleCallback callback,
      ScreenView dialogState,
      FieldValidator contactField,
      FieldValidator streetField,
      FieldValidator suburbField,
      FieldValidator addressField
  ) {
    this.callback = callback;
    this.dialogState = dialogState;
    this.contactField = contactField;
    this.streetField = streetField;
    this.suburbField = suburbField;
    this.addressField = addressField;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    LayoutSpec event = (LayoutSpec) value;
    if (event instanceof BooleanSpec) {
      boolean enabled = ((BooleanSpec) event).enabled;
      if (enabled) {
        // A null callback makes toggle events a no-op; otherwise the callback must be a
        // ToggleHandler or the cast throws.
        if (callback != null) {
          ((ToggleHandler) callback).enable();
        }
      } else {
        if (callback != null) {
          ((ToggleHandler) callback).disable();
        }
      }
    } else if (event instanceof ClearEvent) {
      StringBuilderAppender.clear(dialogState);
    } else if (event instanceof TextFieldKey) {
      String key = ((TextFieldKey) event).textFieldKey;
      // Unmatched keys fall through and do nothing, while a null key throws NullPointerException,
      // as any switch on a String does.
      switch (key) {
        case "SUBURB_NAME":
          FieldValidator.focus(suburbField);
          break;
        case "ADDRESS":
          FieldValidator.focus(addressField);
          break;
        case "CONTACT_NUMBER":
          FieldValidator.focus(contactField);
          break;
        case "STREET_NUMBER_NAME":
          FieldValidator.focus(streetField);
          break;
      }
    } else {
      // A null value also reaches here, since every instanceof test fails for null, and so it
      // throws NoWhenBranchMatchedException.
      if (!(event instanceof EmptySpec)) {
        throw new NoWhenBranchMatchedException();
      }

      ((ErrorScreen) dialogState).move(6);
    }

    return Unit.INSTANCE;
  }
}
