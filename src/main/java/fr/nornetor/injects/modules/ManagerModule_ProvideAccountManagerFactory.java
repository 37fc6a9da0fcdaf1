/*
 * Turns ManagerModule.provideAccountManager into a Factory. Each get() calls the module method
 * again and throws NullPointerException with the message below if it returns null; create is a
 * static shorthand for the constructor.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.nornetor.core.account.AccountManager;

public final class ManagerModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideAccountManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return Preconditions.checkNotNull(
        module.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(ManagerModule module) {
    return new ManagerModule_ProvideAccountManagerFactory(module);
  }
}
