/*
 * Binds the fragment_instant_eft_deposit layout, whose root is itself a FragmentContainerView:
 * inflate creates the view tree, and bind wraps that root so that root and fragmentContainerView
 * refer to the same view object.
 */
package com.symelix.qwilihub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.symelix.qwilihub.R;

public final class FragmentInstantEftDepositBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView root;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  private FragmentInstantEftDepositBinding(@NonNull FragmentContainerView root,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.root = root;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentInstantEftDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstantEftDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_instant_eft_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstantEftDepositBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null view is rejected here with a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is changed to another view type.
    FragmentContainerView fragmentContainerView = (FragmentContainerView) rootView;

    return new FragmentInstantEftDepositBinding((FragmentContainerView) rootView,
        fragmentContainerView);
  }
}
