/*
 * Deferred call to ColorModifier.screenContent: the constructor captures every argument of the
 * screen, and invoke replays them with the composer it receives. The two flag words stay separate,
 * and each goes through ComposeHelpers.updateChangedFlags before the call.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rollouts.encoding.ColorModifier;

import runtime.Composer;
import app.compose.runtime.ComposeHelpers;

import modifier.Modifier2;
import modifier.TypeScale;

import nodes.ScreenOwner;

public final class ScreenContentFunction implements Function2 {

   public final ScreenOwner context;
   public final String tag;
   public final Modifier2 colors;
   public final TypeScale typography;
   public final String title;
   public final Function1 onNavigate;
   public final Function1 onBack;
   public final Function1 onAction;
   public final Function1 onSettings;
   public final Function1 onClose;
   public final int flags;
   public final int changedFlags;


   public ScreenContentFunction(ScreenOwner context, String tag, Modifier2 colors, TypeScale typography, String title, Function1 onNavigate, Function1 onBack, Function1 onAction, Function1 onSettings, Function1 onClose, int flags, int changedFlags) {
      this.context = context;
      this.tag = tag;
      this.colors = colors;
      this.typography = typography;
      this.title = title;
      this.onNavigate = onNavigate;
      this.onBack = onBack;
      this.onAction = onAction;
      this.onSettings = onSettings;
      this.onClose = onClose;
      this.flags = flags;
      this.changedFlags = changedFlags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // OR with 1 forces the lowest bit, so stored flags 6 become 7 while 7 stays 7.
      int changed = ComposeHelpers.updateChangedFlags(this.flags | 1);
      // Unlike the first word, this one reaches the helper without its lowest bit being forced.
      int changedSecond = ComposeHelpers.updateChangedFlags(this.changedFlags);
      ColorModifier.screenContent(this.context, this.tag, this.colors, this.typography, this.title, this.onNavigate, this.onBack, this.onAction, this.onSettings, this.onClose, composer, changed, changedSecond);
      return Unit.INSTANCE;
   }
}
