/*
 * Supplies an OkHttpClient.Builder by calling NetServiceModule.provideOkHttpBuilder on each get();
 * a null from the module becomes a NullPointerException with the message shown.
 */
package com.briveria.mobilecockpit.injector.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * <pre>
 *     desc:   NetServiceModule_ProvideOkHttpBuilderFactory
 * </pre>
 */
public final class NetServiceModule_ProvideOkHttpBuilderFactory
        implements Factory<OkHttpClient.Builder> {
    private final NetServiceModule module;

    public NetServiceModule_ProvideOkHttpBuilderFactory(NetServiceModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return Preconditions.checkNotNull(
                module.provideOkHttpBuilder(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No argument check here: a null module only fails at the first get().
     */
    public static Factory<OkHttpClient.Builder> create(NetServiceModule module) {
        return new NetServiceModule_ProvideOkHttpBuilderFactory(module);
    }
}
