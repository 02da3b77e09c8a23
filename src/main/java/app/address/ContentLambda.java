/*
 * Captures the 28 inputs of the delivery address form and replays them into
 * DeliveryAddressComponents.deliveryAddressForm each time the callback is invoked with a composer.
 * Fields are passed in declaration order, so the form receives exactly what the constructor
 * stored, with the composer cast from the first argument.
 */
package app.address;

import java.util.List;

import app.compose.runtime.ComposeHelpers;
import app.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.flow.EventFlow;

import app.layout.Modifier2;

import app.ui.compose.InputWrapper;

public final class ContentLambda implements Function2 {
  public final Modifier2 modifier;
  public final Boolean enabled;
  public final PlaceMarker kind;
  public final boolean expanded;
  public final boolean visible;
  public final List items;
  public final Function1 onSelect;
  public final List extras;
  public final Function1 onDismiss;
  public final List options;
  public final Function1 onConfirm;
  public final Function0 onCancel;
  public final InputWrapper titleState;
  public final Function1 onChange;
  public final InputWrapper textState;
  public final Function1 onValueChange;
  public final InputWrapper errorState;
  public final Function1 onError;
  public final InputWrapper hintState;
  public final Function1 onHint;
  public final Function0 onAction;
  public final Function2 actionContent;
  public final Function1 onClose;
  public final Function0 onRetry;
  public final EventFlow scope;
  public final Function0 onFinish;
  public final Function2 header;
  public final Function2 footer;

  /**
   * Parameters are assigned to fields by position, not by name; for example, the parameter onError
   * lands in onSelect and onInput lands in onConfirm. A caller must therefore follow the argument
   * order of deliveryAddressForm, not the parameter names.
   */
  public ContentLambda(
      Modifier2 modifier, Boolean enabled, PlaceMarker content, boolean expanded, boolean visible,
      List items, Function1 onError, List placeSuggestions, Function1 onErrorChange, List options,
      Function1 onInput, Function0 onRefresh, InputWrapper option, Function1 onConfirm,
      InputWrapper tile, Function1 screen, InputWrapper receiver, Function1 onSelect,
      InputWrapper confirmButton, Function1 onRefresh2, Function0 receiver2, Function2 content2,
      Function1 receiver3, Function0 paymentMethod, EventFlow receiver4, Function0 onDismiss,
      Function2 header, Function2 onBack, int onLoading) {
    this.modifier = modifier;
    this.enabled = enabled;
    this.kind = content;
    this.expanded = expanded;
    this.visible = visible;
    this.items = items;
    this.onSelect = onError;
    this.extras = placeSuggestions;
    this.onDismiss = onErrorChange;
    this.options = options;
    this.onConfirm = onInput;
    this.onCancel = onRefresh;
    this.titleState = option;
    this.onChange = onConfirm;
    this.textState = tile;
    this.onValueChange = screen;
    this.errorState = receiver;
    this.onError = onSelect;
    this.hintState = confirmButton;
    this.onHint = onRefresh2;
    this.onAction = receiver2;
    this.actionContent = content2;
    this.onClose = receiver3;
    this.onRetry = paymentMethod;
    this.scope = receiver4;
    this.onFinish = onDismiss;
    this.header = header;
    this.footer = onBack;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    // The changed argument is ignored and the mask is always updateChangedFlags(1), so the form
    // gets the same flag value on every invocation whatever the caller passes.
    DeliveryAddressComponents.deliveryAddressForm(
        modifier,
        enabled,
        kind,
        expanded,
        visible,
        items,
        onSelect,
        extras,
        onDismiss,
        options,
        onConfirm,
        onCancel,
        titleState,
        onChange,
        textState,
        onValueChange,
        errorState,
        onError,
        hintState,
        onHint,
        onAction,
        actionContent,
        onClose,
        onRetry,
        scope,
        onFinish,
        header,
        footer,
        (Composer) composer,
        ComposeHelpers.updateChangedFlags(1));

    // Returns Unit because any result of the form call is discarded.
    return Unit.INSTANCE;
  }
}
