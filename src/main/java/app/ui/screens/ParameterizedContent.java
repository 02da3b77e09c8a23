/*
 * Deferred composable call whose kind picks the target. Kinds 0, 1 and 2 replay the same
 * ColorModifier.screenContentSimple call with an owner, node, modifier, type scale and four
 * callbacks. The default branch calls ComposeComponents.InfoDialog with three texts, three
 * actions, a scope and content. Both constructors fill the same untyped slots, and invoke casts
 * each slot to what its branch expects, so the slot contents must match the kind.
 */
package app.ui.screens;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rollouts.encoding.ColorModifier;

import runtime.Composer;
import app.compose.runtime.ComposeHelpers;

import app.ui.compose.ComposeComponents;

import composable.ComposableLambda;

import modifier.Modifier2;
import modifier.TypeScale;

import events.ScopeHolder;

import nodes.ContentNodeBase;
import nodes.ScreenOwner;

public final class ParameterizedContent implements Function2 {

   /**
    * Taken from the first constructor's argument; the second constructor always stores 3, which
    * reaches the default branch.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   /**
    * Holds the first callback for screen content and the second action for the dialog.
    */
   public final Function onFirst;
   public final Function onSecond;
   /**
    * Holds the third callback for screen content and the scope for the dialog.
    */
   public final Object fifth;
   public final Function onThird;
   public final int flags;

   /**
    * The callbacks land in onFirst, onSecond, fifth and onThird in argument order, and invoke
    * passes them back in that same order.
    */
   public ParameterizedContent(ScreenOwner owner, ContentNodeBase node, Modifier2 modifier, TypeScale typeScale, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, int flags, int kind) {
      this.kind = kind;
      this.first = owner;
      this.second = node;
      this.third = modifier;
      this.fourth = typeScale;
      this.onFirst = firstCallback;
      this.onSecond = secondCallback;
      this.fifth = thirdCallback;
      this.onThird = fourthCallback;
      this.flags = flags;
   }
   /**
    * The ignored int is not stored, and kind is fixed at 3; content sits in a Function slot, which
    * compiles only because ComposableLambda is a kotlin Function.
    */
   public ParameterizedContent(String firstText, String secondText, String thirdText, Function0 firstAction, Function0 secondAction, Function0 thirdAction, ScopeHolder scope, ComposableLambda content, int ignored, int flags) {
      this.kind = 3;
      this.first = firstText;
      this.second = secondText;
      this.third = thirdText;
      this.fourth = firstAction;
      this.onFirst = secondAction;
      this.onSecond = thirdAction;
      this.fifth = scope;
      this.onThird = content;
      this.flags = flags;
   }

   // Kinds 0 to 2 render the screen content, any other kind the info dialog.
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // Any kind outside 0 to 2, including negatives, takes the default branch and casts the slots
      // as dialog values, so an instance from the first constructor needs kind 0, 1 or 2.
      switch(kind) {
         case 0: {
            ScreenOwner owner = (ScreenOwner) this.first;
            ContentNodeBase node = (ContentNodeBase) this.second;
            Modifier2 modifier = (Modifier2) this.third;
            TypeScale typeScale = (TypeScale) this.fourth;
            Function1 first = (Function1) this.onFirst;
            Function1 second = (Function1) this.onSecond;
            Function1 fourth = (Function1) this.fifth;
            Function1 fifth = (Function1) this.onThird;
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            // OR with 1 sets the lowest bit before the helper, so stored flags 4 become 5 and 5
            // stay 5.
            ColorModifier.screenContentSimple(owner, node, modifier, typeScale, first, second, fourth, fifth, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 1:
         {
            ScreenOwner owner = (ScreenOwner)this.first;
            ContentNodeBase node = (ContentNodeBase)this.second;
            Modifier2 modifier = (Modifier2)this.third;
            TypeScale typeScale = (TypeScale)this.fourth;
            Function1 first = (Function1) this.onFirst;
            Function1 second = (Function1) this.onSecond;
            Function1 fourth = (Function1) this.fifth;
            Function1 fifth = (Function1) this.onThird;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            ColorModifier.screenContentSimple(owner, node, modifier, typeScale, first, second, fourth, fifth, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         case 2:
         {
            ScreenOwner owner = (ScreenOwner)this.first;
            ContentNodeBase node = (ContentNodeBase)this.second;
            Modifier2 modifier = (Modifier2)this.third;
            TypeScale typeScale = (TypeScale)this.fourth;
            Function1 first = (Function1) this.onFirst;
            Function1 second = (Function1) this.onSecond;
            Function1 fourth = (Function1) this.fifth;
            Function1 fifth = (Function1) this.onThird;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            ColorModifier.screenContentSimple(owner, node, modifier, typeScale, first, second, fourth, fifth, composer, ComposeHelpers.updateChangedFlags(this.flags | 1));
            return Unit.INSTANCE;
         }
         // Reads the slots as the second constructor filled them: texts from first to third,
         // actions from fourth, onFirst and onSecond, scope from fifth and content from onThird.
         default: {
            String firstText = (String)this.first;
            String secondText = (String)this.second;
            String thirdText = (String)this.third;
            Function0 firstAction = (Function0)this.fourth;
            Function0 secondAction = (Function0)this.onFirst;
            Function0 thirdAction = (Function0)this.onSecond;
            ScopeHolder scope = (ScopeHolder)this.fifth;
            ComposableLambda content = (ComposableLambda)this.onThird;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            // This changed word comes from a fixed constant; the stored flags go to the dialog
            // separately as the last argument.
            int changed = ComposeHelpers.updateChangedFlags(805306369);
            ComposeComponents.InfoDialog(firstText, secondText, thirdText, firstAction, secondAction, thirdAction, scope, content, composer, changed, this.flags);
            return Unit.INSTANCE;
         }
      }
   }
}
