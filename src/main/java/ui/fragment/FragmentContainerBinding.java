/*
 * View binding over a fragment container layout that exposes the root view and a primary
 * container; getRoot returns the root supplied to the constructor.
 */
package ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import h9.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {

  public final FragmentContainerView rootView;

  public final FragmentContainerView primaryContainer;

  public FragmentContainerBinding(FragmentContainerView rootView,
      FragmentContainerView primaryContainer) {
    this.rootView = rootView;
    this.primaryContainer = primaryContainer;
  }

  @Override
  public View getRoot() {
    // The return type is View to satisfy ViewBinding, though the stored root is a
    // FragmentContainerView.
    return rootView;
  }
}
