/*
 * Turns each LayoutSpec event from a flow into a single UI side effect. A BooleanSpec enables or
 * disables the toggle handler, and a ClearEvent resets the screen. A TextFieldKey validates the
 * one field whose key string matches, and an EmptySpec shows the error screen. The screen and all
 * eight validators are fixed at construction, so emit keeps no state between calls. Any other
 * LayoutSpec subtype throws NoWhenBranchMatchedException.
 */
package app.booking;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.flow.EventCollector;
import app.text.StringBuilderAppender;
import app.ui.compose.BooleanSpec;
import app.ui.compose.ClearEvent;
import app.ui.compose.EmptySpec;
import app.ui.compose.LayoutSpec;
import app.ui.compose.TextFieldKey;
import app.ui.platform.ToggleCallback;
import app.ui.platform.ToggleHandler;
import app.ui.screen.ErrorScreen;
import app.ui.screen.FieldValidator;
import app.ui.screen.ScreenView;

public final class FormEventCollector implements EventCollector {
  /**
   * May be null, in which case BooleanSpec events are ignored. Otherwise it is cast to
   * ToggleHandler at use, so a non-null value must implement that type.
   */
  public final ToggleCallback toggleController;
  public final ScreenView screen;
  public final FieldValidator firstNameField;
  public final FieldValidator surnameField;
  public final FieldValidator customerNumberField;
  public final FieldValidator whatsappNumberField;
  public final FieldValidator customerEmailField;
  public final FieldValidator idNumberField;
  public final FieldValidator emergencyNumberField;
  public final FieldValidator emergencyNameField;

  public FormEventCollector(ToggleCallback toggleController, ScreenView screen,
      FieldValidator firstNameField, FieldValidator surnameField,
      FieldValidator customerNumberField, FieldValidator whatsappNumberField,
      FieldValidator customerEmailField, FieldValidator idNumberField,
      FieldValidator emergencyNumberField, FieldValidator emergencyNameField) {
    this.toggleController = toggleController;
    this.screen = screen;
    this.firstNameField = firstNameField;
    this.surnameField = surnameField;
    this.customerNumberField = customerNumberField;
    this.whatsappNumberField = whatsappNumberField;
    this.customerEmailField = customerEmailField;
    this.idNumberField = idNumberField;
    this.emergencyNumberField = emergencyNumberField;
    this.emergencyNameField = emergencyNameField;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // A value that is not a LayoutSpec fails here with ClassCastException, so the upstream flow
    // must emit only LayoutSpec instances.
    LayoutSpec event = (LayoutSpec) value;
    if (event instanceof BooleanSpec) {
      ToggleCallback controller = this.toggleController;
      if (((BooleanSpec) event).enabled) {
        if (controller != null) {
          ((ToggleHandler) controller).enable();
        }
      } else if (controller != null) {
        ((ToggleHandler) controller).disable();
      }
    } else if (event instanceof ClearEvent) {
      StringBuilderAppender.reset(this.screen);
    } else if (event instanceof TextFieldKey) {
      // A String switch compares with equals, so keys must match exactly: "Surname" validates
      // nothing. A null key throws NullPointerException, and unknown keys fall through to default
      // with no effect.
      switch (((TextFieldKey) event).textFieldKey) {
        case "SURNAME":
          FieldValidator.validate(this.surnameField);
          break;

        case "EMERGENCY_NUMBER":
          FieldValidator.validate(this.emergencyNumberField);
          break;

        case "ID_NUMBER":
          FieldValidator.validate(this.idNumberField);
          break;

        case "FIRST_NAME":
          FieldValidator.validate(this.firstNameField);
          break;

        case "CUSTOMER_NUMBER":
          FieldValidator.validate(this.customerNumberField);
          break;

        case "EMERGENCY_NAME":
          FieldValidator.validate(this.emergencyNameField);
          break;

        case "CUSTOMER_EMAIL":
          FieldValidator.validate(this.customerEmailField);
          break;

        case "WHATSAPP_NUMBER":
          FieldValidator.validate(this.whatsappNumberField);
          break;

        default:
          break;
      }
    } else {
      // The subtype checks run in order and EmptySpec is the last one accepted. For EmptySpec the
      // screen is cast to ErrorScreen, so the screen passed in must implement it.
      if (!(event instanceof EmptySpec)) {
        throw new NoWhenBranchMatchedException();
      }

      ((ErrorScreen) this.screen).show(6);
    }

    // The continuation is never used because nothing here suspends, so the result is always Unit.
    return Unit.INSTANCE;
  }
}
