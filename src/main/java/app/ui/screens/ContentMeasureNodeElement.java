/*
 * Element that records an owner, a content state and a factory, and turns them into a
 * ContentMeasureNode when a node is requested.
 */
package app.ui.screens;

import composable.ComposableLambda;

import state.ContentState;

import elements.ElementBase;

import nodes.LayoutNode;

public final class ContentMeasureNodeElement extends ElementBase {

   public final Provider2 owner;
   public final ContentState state;
   public final ComposableLambda factory;


   public ContentMeasureNodeElement(Provider2 owner, String name, ContentState state, ComposableLambda factory) {
      super(owner, name);
      this.owner = owner;
      this.state = state;
      this.factory = factory;
   }

   @Override
   public LayoutNode createNode() {
      ContentState state = this.state;
      ComposableLambda factory = this.factory;
      Provider2 owner = this.owner;
      return new ContentMeasureNode(owner, state, factory);
   }
}
