/*
 * Builds the HTTP stack as app-wide singletons. The OkHttpClient has fixed timeouts and an
 * interceptor that adds token, platform, version and channel headers. Retrofit uses an RxJava 2
 * call adapter and the app's JSON converter, and the NetService API is created from it. The base
 * URL comes from the cockpit.server system property when it is set, otherwise from a fixed
 * default.
 */
package com.briveria.mobilecockpit.injector.module;

import com.briveria.mobilecockpit.db.DBManager;
import com.briveria.mobilecockpit.http.IConverJsonFactory;
import com.briveria.mobilecockpit.http.NetService;
import com.briveria.mobilecockpit.util.Utils;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <pre>
 *     desc:   NetServiceModule
 * </pre>
 */
@Module
public class NetServiceModule {
    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // A connection attempt gives up after 10 s, while reads and writes each allow 40 s.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(40L, TimeUnit.SECONDS);
        builder.writeTimeout(40L, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // Runs on every request, so the token belongs to whoever is the current user at send
            // time. header() replaces any token header already present, while addHeader() appends,
            // and a missing or invalid user sends an empty token.
            request = request.newBuilder()
                    .header("token", DBManager.getInstance().getUserHandler().isCurrentUserValid() ?
                            DBManager.getInstance().getUserHandler().getCurrentUser().getToken() : "")
                    .addHeader("os", "Android")
                    .addHeader("appVersion", Utils.getVersionName())
                    .addHeader("channel", Utils.getChannel())
                    .build();
            return chain.proceed(request);
        });
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    protected Retrofit createRetrofit(Retrofit.Builder builder,
                                      OkHttpClient client, String baseUrl) {
        return builder
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(IConverJsonFactory.create())
                .build();
    }

    @Singleton
    @Provides
    Retrofit provideNetRetrofit(Retrofit.Builder builder, OkHttpClient okHttpClient) {
        // -Dcockpit.server=http://127.0.0.1:8077 points the app at the stand-in server (stubs/server)
        String server = System.getProperty("cockpit.server");
        // The property value is used as given, with /pa/app/ appended, so it must have no trailing
        // slash.
        return createRetrofit(builder, okHttpClient, server != null ? server + "/pa/app/" : "https://cockpit.example/pa/app/");
    }

    @Singleton
    @Provides
    NetService provideNetService(Retrofit retrofit) {
        return retrofit.create(NetService.class);
    }

}
