/*
 * Builds MyAccountViewModel instances for Dagger from four providers of its constructor arguments.
 * The providers are stored when the factory is built. Each call to get pulls one value from every
 * provider and passes them to the view model constructor in the same order. create wraps the
 * constructor, and newInstance takes ready-made arguments with no providers involved.
 */
package com.ixroro.ui.account;

import com.ixroro.manager.AccountManager;
import com.ixroro.manager.AppConfigManager;
import com.ixroro.manager.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MyAccountMessageBuilder> myAccountMessageBuilderProvider;

  public MyAccountViewModel_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MyAccountMessageBuilder> myAccountMessageBuilderProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.myAccountMessageBuilderProvider = myAccountMessageBuilderProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // A new view model is constructed on every call, and the providers are read now rather than
    // when the factory was built.
    return new MyAccountViewModel(
        accountManagerProvider.get(),
        appConfigManagerProvider.get(),
        dataManagerProvider.get(),
        myAccountMessageBuilderProvider.get());
  }

  public static MyAccountViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<MyAccountMessageBuilder> myAccountMessageBuilderProvider) {
    return new MyAccountViewModel_Factory(
        accountManagerProvider,
        appConfigManagerProvider,
        dataManagerProvider,
        myAccountMessageBuilderProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all four dependencies; argument
   * order matches the constructor.
   */
  public static MyAccountViewModel newInstance(
      AccountManager accountManager,
      AppConfigManager appConfigManager,
      DataManager dataManager,
      MyAccountMessageBuilder myAccountMessageBuilder) {
    return new MyAccountViewModel(
        accountManager, appConfigManager, dataManager, myAccountMessageBuilder);
  }
}
