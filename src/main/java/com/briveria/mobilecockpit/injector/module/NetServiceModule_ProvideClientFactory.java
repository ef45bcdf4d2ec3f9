/*
 * Supplies the OkHttpClient to the injection graph: each get() takes a builder from
 * builderProvider and passes it to NetServiceModule.provideClient.
 */
package com.briveria.mobilecockpit.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * <pre>
 *     desc:   NetServiceModule_ProvideClientFactory
 * </pre>
 */
public final class NetServiceModule_ProvideClientFactory
        implements Factory<OkHttpClient> {
    private final NetServiceModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public NetServiceModule_ProvideClientFactory(NetServiceModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        // The provider and the module are asked again on every call, so one client per call unless
        // the provider is wrapped to cache; a null result becomes a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(
                module.provideClient(builderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetServiceModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new NetServiceModule_ProvideClientFactory(module, builderProvider);
    }
}
