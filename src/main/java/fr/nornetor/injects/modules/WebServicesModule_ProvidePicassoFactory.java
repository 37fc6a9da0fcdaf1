/*
 * Supplies Picasso to Dagger by passing the OkHttpClient from its provider to
 * WebServicesModule.providePicasso on every get() call, with no instance kept here.
 */
package fr.nornetor.injects.modules;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebServicesModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final WebServicesModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebServicesModule_ProvidePicassoFactory(WebServicesModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // checkNotNull turns a null from providePicasso into a NullPointerException, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(
        module.providePicasso(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(WebServicesModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new WebServicesModule_ProvidePicassoFactory(module, okHttpClientProvider);
  }
}
