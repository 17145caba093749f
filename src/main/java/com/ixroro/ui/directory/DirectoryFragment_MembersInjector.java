/*
 * Fills the injectable fields of an already created DirectoryFragment from five providers.
 * injectMembers first sets the fields declared by the fragment's superclasses through their own
 * injectors. It then assigns this class's view model and navigator directly. The static inject
 * methods each set a single field without a provider.
 */
package com.ixroro.ui.directory;

import com.ixroro.analytics.AnalyticsManager;
import com.ixroro.manager.AppConfigManager;
import com.ixroro.manager.AppNavigator;
import com.ixroro.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DirectoryFragment_MembersInjector implements MembersInjector<DirectoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<DirectoryViewModel> viewModelProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public DirectoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<DirectoryViewModel> viewModelProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.viewModelProvider = viewModelProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<DirectoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<DirectoryViewModel> viewModelProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    return new DirectoryFragment_MembersInjector(
        androidInjectorProvider,
        analyticsManagerProvider,
        appConfigManagerProvider,
        viewModelProvider,
        appNavigatorProvider);
  }

  /**
   * Each provider's get is called once per injection, so every fragment passed in receives the
   * values obtained during that call.
   */
  @Override
  public void injectMembers(DirectoryFragment instance) {
    // Superclass fields are filled before the subclass fields, so the android injector, analytics
    // manager and config manager are already set when viewModel and appNavigator are assigned.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseFragment_MembersInjector.injectAppConfigManager(
        instance, appConfigManagerProvider.get());
    // These assignments compile only because viewModel and appNavigator are visible from this
    // package; making either field private would break this injector.
    instance.viewModel = viewModelProvider.get();
    instance.appNavigator = appNavigatorProvider.get();
  }

  /**
   * Sets only the view model, for example with a value built outside any provider; no other field
   * of the fragment is touched.
   */
  public static void injectViewModel(
      DirectoryFragment instance, DirectoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAppNavigator(
      DirectoryFragment instance, AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
