/*
 * Content node with five mutable callback slots; each stays null until a caller assigns it, and
 * nothing in this class invokes them.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function1;

import nodes.ContentNodeBase;
import nodes.NodeContext;

public final class ContentNodeCallbacks extends ContentNodeBase {

   public Function1 onError;
   public Function1 onLoad;
   public Function1 onSelect;
   public Function1 onConfirm;
   public Function1 onDismiss;

   public ContentNodeCallbacks(NodeContext context) {
      super(context);
   }
}
