/*
 * Dagger Factory for NetService that delegates to NetServiceModule.provideNetService, using a
 * Retrofit pulled from its provider. It keeps no instance, so each get() asks the provider and
 * calls the module again. A null result becomes a NullPointerException carrying the message below.
 */
package com.briveria.mobilecockpit.injector.module;

import com.briveria.mobilecockpit.http.NetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * <pre>
 *     desc:   NetServiceModule_ProvideNetServiceFactory
 * </pre>
 */
public final class NetServiceModule_ProvideNetServiceFactory
        implements Factory<NetService> {
    private final NetServiceModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetServiceModule_ProvideNetServiceFactory(NetServiceModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.retrofitProvider = provider;
    }

    @Override
    public NetService get() {
        return Preconditions.checkNotNull(
                module.provideNetService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the same factory as the constructor without callers naming the class.
     */
    public static Factory<NetService> create(NetServiceModule module,
                                             Provider<Retrofit> retrofitProvider) {
        return new NetServiceModule_ProvideNetServiceFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link NetServiceModule#provideNetService(Retrofit)}.
     */
    public static NetService proxyProvideNetService(NetServiceModule instance,
                                                    Retrofit retrofit) {
        // Calls the module directly with the given Retrofit, skipping both the provider and the
        // null check.
        return instance.provideNetService(retrofit);
    }
}
