package com.lge.cac.partner.retrofit.remote;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lge.cac.partner.network.ServerSetting;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the QR manual server, whose answers OkHttp keeps in a cache in the
 * app's cache folder. Its callbacks run on the main thread, as Retrofit does by itself on Android
 * only.
 */
public class RetrofitClient {
    /** The manual server, the same host the manual files are downloaded from. */
    private static final String BASE_URL = "http://files.example/";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    public static Retrofit getCacheEnabledClient(Context context) {
        Cache cache = new Cache(new File(context.getCacheDir(), "CacheEnabled"), CACHE_SIZE);
        OkHttpClient client = new OkHttpClient.Builder().cache(cache).build();
        return new Retrofit.Builder()
                .baseUrl(ServerSetting.url(BASE_URL))
                .client(client)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
