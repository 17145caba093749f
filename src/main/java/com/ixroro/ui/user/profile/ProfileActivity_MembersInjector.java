package com.ixroro.ui.user.profile;

import com.ixroro.ui.widget.ImageHelper;

/**
 * Sets ProfileActivity's injected fields (viewModel, imageHelper) for DaggerAppComponent, one field
 * per helper; the activity is created elsewhere. Each helper overwrites its field and touches
 * nothing else, so the fields cannot be private.
 */
public final class ProfileActivity_MembersInjector {
  public static void injectViewModel(ProfileActivity instance, ProfileActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectImageHelper(ProfileActivity instance, ImageHelper imageHelper) {
    instance.imageHelper = imageHelper;
  }
}
