/*
 * Two-argument lambda whose kind picks one of six behaviours over three untyped slots. Kind 0 is
 * an animation callback that takes two Floats and launches an AnimationJob. The other kinds take a
 * composer and a changed value and render a screen. Kinds 1, 2 and 4 call their screen
 * unconditionally, while kind 3 and the default build a titled section, or skip the group when the
 * composer reports nothing to run. invoke casts the slots per branch, so what the constructor
 * stores must match the kind.
 */
package app.ui.screens;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutine.CoroutineScope;
import app.coroutine.CoroutineLauncher;

import app.ui2.AnimationState;
import app.ui2.AnimationJob;

import events.BusSearchEvents;

import nodes.ContentOwner;

import barcode.ViewModelWithFlow;

import app.actions.DataHolder;

import app.ui.strings.AppUtils;

import serviceorder.ServiceOrderViewModel;
import serviceorder.ServiceOrderScreenKt;

import app.help.ArticleScreenArgs;
import app.help.CategoryScreenArgs;

import app.ui.scaffold.AppBarComposables;

import payment3.PaymentActionLambda;

import runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.ComposeHelpers;

import composable.ComposableLambdas;

import camera.control.MetadataProvider;

import modifier.Modifier2;

public final class SwitchableContent implements Function2 {

   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public SwitchableContent(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }
   /**
    * Behaves like the other constructor; the extra int is not stored.
    */
   public SwitchableContent(Object first, Object second, Object third, int ignored, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   // The kind selects which content this lambda renders; kind 0 launches the animation job instead.
   @Override
   public Object invoke(Object arg, Object secondArg) {
      switch (kind) {
         case 0: {
            // In this branch the arguments are Floats, not a composer: the first is the target
            // value, and the second only has to be a non-null Float.
            float value = ((Float) arg).floatValue();
            ((Float) secondArg).getClass();
            // The job captures the value, the AnimationState from the second slot and the
            // ContentOwner from the third, and it is launched in the CoroutineScope held in the
            // first slot.
            CoroutineLauncher.launch((CoroutineScope) this.first, null, null, new AnimationJob(value, (AnimationState) this.second, (ContentOwner) this.third, null), 3);
            return Unit.INSTANCE;
         }
         case 1:
         {
            ViewModelWithFlow first = (ViewModelWithFlow)this.first;
            BusSearchEvents second = (BusSearchEvents)this.second;
            DataHolder third = (DataHolder)this.third;
            Composer composer = (Composer)arg;
            ((Integer)secondArg).getClass();
            // Passes a fresh changed word built from 1, not the incoming value.
            AppUtils.ViewModelScreen(first, second, third, composer, ComposeHelpers.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         case 2:
         {
            ServiceOrderViewModel first = (ServiceOrderViewModel) this.first;
            BusSearchEvents second = (BusSearchEvents) this.second;
            DataHolder third = (DataHolder) this.third;
            Composer composer = (Composer) arg;
            ((Integer) secondArg).getClass();
            ServiceOrderScreenKt.ServiceOrderScreen(first, second, third, composer, ComposeHelpers.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         case 3:
         {
            ArticleScreenArgs first = (ArticleScreenArgs)this.first;
            BusSearchEvents second = (BusSearchEvents)this.second;
            DataHolder third = (DataHolder)this.third;
            Composer composer = (Composer)arg;
            // The changed word decides skipping: 2 gives active false and flag 0, while 3 gives
            // active true and flag 1, and 0 gives active true and flag 0.
            int changed = (Integer)secondArg;
            boolean active = (changed & 3) != 2;
            int flag = changed & 1;
            // The composer must be a ComposerImpl here, or this cast throws ClassCastException.
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.shouldExecute(flag, active)) {
               String title = first.title;
               // The section content wraps a PaymentActionLambda over the DataHolder, tagged 10
               // here and 11 in the default branch, and the article title is passed after it.
               AppBarComposables.SectionContent(second, ComposableLambdas.composableLambda(1074631584, new PaymentActionLambda(third, 10), composerImpl), title, null, null, composerImpl, 48, 24);
            } else {
               // Skips to the end of this group instead of emitting the section.
               composerImpl.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 4:
         {
            Modifier2 first = (Modifier2)this.first;
            Pair second = (Pair)this.second;
            Function2 third = (Function2)this.third;
            Composer composer = (Composer)arg;
            ((Integer)secondArg).getClass();
            // Hands the modifier, pair and inner Function2 straight to MetadataProvider.provide.
            MetadataProvider.provide(first, second, third, composer, ComposeHelpers.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         // Handles kind 5 and any other unmatched value, reading the first slot as
         // CategoryScreenArgs with the same skip logic as kind 3.
         default:
         {
            CategoryScreenArgs first = (CategoryScreenArgs)this.first;
            BusSearchEvents second = (BusSearchEvents)this.second;
            DataHolder third = (DataHolder)this.third;
            Composer composer = (Composer)arg;
            int changed = (Integer)secondArg;
            boolean active = (changed & 3) != 2;
            int flag = changed & 1;
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.shouldExecute(flag, active)) {
               String title = first.title;
               AppBarComposables.SectionContent(second, ComposableLambdas.composableLambda(1109584444, new PaymentActionLambda(third, 11), composerImpl), title, null, null, composerImpl, 48, 24);
            } else {
               composerImpl.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
