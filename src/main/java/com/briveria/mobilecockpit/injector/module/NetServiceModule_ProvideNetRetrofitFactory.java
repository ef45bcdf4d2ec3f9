/*
 * Supplies the Retrofit instance by handing a Retrofit.Builder and an OkHttpClient, each taken
 * from its own provider, to NetServiceModule.provideNetRetrofit.
 */
package com.briveria.mobilecockpit.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * <pre>
 *     desc:   NetServiceModule_ProvideNetRetrofitFactory
 * </pre>
 */
public final class NetServiceModule_ProvideNetRetrofitFactory
        implements Factory<Retrofit> {
    private final NetServiceModule module;
    private final Provider<Retrofit.Builder> builderProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetServiceModule_ProvideNetRetrofitFactory(NetServiceModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Both providers are resolved on every get(), builder first, before the module runs; a
        // null Retrofit from the module is turned into a NullPointerException with the message
        // below instead of reaching callers.
        return Preconditions.checkNotNull(
                module.provideNetRetrofit(builderProvider.get(), okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Neither create nor the constructor checks its arguments, so a null module or provider only
     * fails later, when get() runs.
     */
    public static Factory<Retrofit> create(NetServiceModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetServiceModule_ProvideNetRetrofitFactory(module, builderProvider, okHttpClientProvider);
    }
}
