/*
 * Runs one of four click actions picked by kind, and each action casts subject and owner to
 * different types. Kind 0 reports a click and dismisses an in-app message display. Kind 1 starts
 * an intent. Kind 2 shows a loading dialog and resets screen state. Any other kind posts a
 * reconnect event.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.compose.runtime.FragmentUtils;
import app.messaging.ChoiceCodes;
import app.messaging.EventBus;
import app.messaging.PromoField;

import callbacks.FunctionReference2;
import callbacks.TextPosition;

import dialogs.LoadingDialog;

import inappmessaging.DismissCallbacksHandler;

import logging.FiamLogger;

import screens.ScreenState;

/** Click listener whose action is chosen by {@link #kind}. */
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick: 0, 1 and 2 have their own actions, and every other value falls
   * to the event branch.
   */
  public final int kind;
  public final Object subject;
  /**
   * Subject and owner have no fixed type, and each branch casts them, so a mismatched pair for a
   * kind throws ClassCastException on click.
   */
  public final Object owner;

  public ActionClickListener(int kind, Object subject, Object owner) {
    this.kind = kind;
    this.subject = subject;
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        {
          // Dismisses the displayed in-app message after reporting the click.
          FiamDisplay display = (FiamDisplay) subject;
          TextPosition callbacks = display.callbacks;
          // Callbacks may be absent, so the click is reported only when they are set, and always
          // before the display is dismissed.
          if (callbacks != null) {
            FunctionReference2 dismissType = FunctionReference2.CLICK;
            ((DismissCallbacksHandler) callbacks).onDismiss(dismissType);
          }
          Activity activity = (Activity) owner;
          FiamLogger.debug("Dismissing fiam");
          display.dismissFiam(activity);
          // Clearing both references leaves nothing for a later click to report or dismiss again.
          display.inAppMessage = null;
          display.callbacks = null;
          return;
        }
      case 1:
        try {
          ((Context) owner).startActivity((Intent) subject);
        } catch (ActivityNotFoundException e) {
          // A missing target activity is logged and swallowed, so the click does not crash.
          Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
        }
        return;
      case 2:
        {
          Dialog dialog = (LoadingDialog) owner;
          if (!dialog.isShowing()) {
            dialog.show();
          }
          ScreenState state = (ScreenState) subject;
          // Resets the page to 0 and empties the selection after the dialog is shown.
          state.model.page.setValue(0);
          state.selection.items.clear();
          return;
        }
      default:
        {
          EventBus bus = (EventBus) owner;
          ChoiceCodes item = (ChoiceCodes) subject;
          bus.onEvent(new PromoField("reconnect_button_clicked", FragmentUtils.toProperties(item.code)));
          return;
        }
    }
  }

  public ActionClickListener(Object owner, boolean flag, Object subject, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.subject = subject;
  }
}
