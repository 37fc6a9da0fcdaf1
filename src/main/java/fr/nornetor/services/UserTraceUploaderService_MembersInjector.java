/*
 * Fills the injected fields of a UserTraceUploaderService from three providers: the bus field of
 * BaseService, the user trace client and the user trace repository. Each injectMembers call takes
 * a fresh value from each provider and assigns the fields in that order.
 */
package fr.nornetor.services;

import dagger.MembersInjector;

import fr.nornetor.core.usertraces.repositories.UserTraceRepository;
import fr.nornetor.core.usertraces.webservices.UserTraceClient;
import fr.nornetor.injects.base.BaseService_MembersInjector;
import fr.nornetor.injects.bus.AppBus;

import javax.inject.Provider;

public final class UserTraceUploaderService_MembersInjector implements MembersInjector<UserTraceUploaderService> {
  private final Provider<AppBus> busProvider;
  private final Provider<UserTraceClient> userTraceClientProvider;
  private final Provider<UserTraceRepository> userTraceRepositoryProvider;

  public UserTraceUploaderService_MembersInjector(Provider<AppBus> busProvider,
      Provider<UserTraceClient> userTraceClientProvider,
      Provider<UserTraceRepository> userTraceRepositoryProvider) {
    this.busProvider = busProvider;
    this.userTraceClientProvider = userTraceClientProvider;
    this.userTraceRepositoryProvider = userTraceRepositoryProvider;
  }

  @Override
  public void injectMembers(UserTraceUploaderService instance) {
    // The bus field is declared on the base class, so the base injector sets it.
    BaseService_MembersInjector.injectBus(instance, busProvider.get());
    injectUserTraceClient(instance, userTraceClientProvider.get());
    injectUserTraceRepository(instance, userTraceRepositoryProvider.get());
  }

  /**
   * Static setters write the protected fields directly, which works only because this class sits
   * in the service's package.
   */
  public static void injectUserTraceClient(UserTraceUploaderService instance,
      UserTraceClient userTraceClient) {
    instance.userTraceClient = userTraceClient;
  }

  public static void injectUserTraceRepository(UserTraceUploaderService instance,
      UserTraceRepository userTraceRepository) {
    instance.userTraceRepository = userTraceRepository;
  }
}
