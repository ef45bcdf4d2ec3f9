/*
 * Supplies a Retrofit.Builder by calling NetServiceModule.provideRetrofitBuilder on each get(); a
 * null from the module becomes a NullPointerException with the message shown.
 */
package com.briveria.mobilecockpit.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * <pre>
 *     desc:   NetServiceModule_ProvideRetrofitBuilderFactory
 * </pre>
 */
public final class NetServiceModule_ProvideRetrofitBuilderFactory
        implements Factory<Retrofit.Builder> {
    private final NetServiceModule module;

    public NetServiceModule_ProvideRetrofitBuilderFactory(NetServiceModule module) {
        this.module = module;
    }

    @Override
    public Retrofit.Builder get() {
        return Preconditions.checkNotNull(
                module.provideRetrofitBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No argument check here: a null module only fails at the first get().
     */
    public static Factory<Retrofit.Builder> create(NetServiceModule module) {
        return new NetServiceModule_ProvideRetrofitBuilderFactory(module);
    }
}
