/*
 * Supplies the Retrofit adapter to Dagger by passing the OkHttpClient from its provider to
 * WebServicesModule.provideRestAdapter. The client factories in this package take a
 * Provider<Retrofit> for the same type.
 */
package fr.nornetor.injects.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class WebServicesModule_ProvideRestAdapterFactory implements Factory<Retrofit> {
  private final WebServicesModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebServicesModule_ProvideRestAdapterFactory(WebServicesModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // A null from provideRestAdapter makes checkNotNull throw NullPointerException rather than
    // return it.
    return Preconditions.checkNotNull(
        module.provideRestAdapter(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(WebServicesModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new WebServicesModule_ProvideRestAdapterFactory(module, okHttpClientProvider);
  }
}
