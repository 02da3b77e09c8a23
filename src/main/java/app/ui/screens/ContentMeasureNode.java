/*
 * Layout node that keeps a content state and a content factory, built by
 * ContentMeasureNodeElement.createNode from that element's fields.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function3;

import composable.ComposableLambda;

import state.ContentState;

import nodes.ContentMeasurable;
import nodes.LayoutNode;

public final class ContentMeasureNode extends LayoutNode implements ContentMeasurable {

   public final ContentState state;
   /**
    * Typed as Function3 yet assigned a ComposableLambda, which compiles only because that class
    * implements Function3.
    */
   public final Function3 factory;


   public ContentMeasureNode(Provider2 owner, ContentState state, ComposableLambda factory) {
      super(owner);
      this.state = state;
      this.factory = factory;
   }
}
