/*
 * Builds and caches two Retrofit instances, one for the main service URL and one for the push
 * registration URL, each created on its first request and then reused. Both use an OkHttp client
 * with 36000 ms (36 second) read and connect timeouts, Gson conversion and a callback executor
 * that posts results to the main thread. Callers such as Homemain can therefore update views from
 * their callbacks.
 */
package com.beltalin.IERL.tower.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Built once; the check only tests for null, so changing service_url afterwards no longer
     * affects this instance.
     */
    private static Retrofit retrofit = null;
    private static Retrofit retrofitFcm = null;


    /**
     * The relative endpoint paths in RequestInterface resolve against this URL, and Retrofit
     * accepts a base URL with a path only when it ends in a slash.
     */
    public static String service_url = "http://203.0.113.10:8080/";
    public static String fcm_service_url = "https://push.example";


    public static Retrofit getClient(final Activity context) {
        if (retrofit == null) {

            OkHttpClient client = new OkHttpClient.Builder().readTimeout(36000, TimeUnit.MILLISECONDS)
                    .connectTimeout(36000, TimeUnit.MILLISECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(service_url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(RetrofitClient::runOnMainThread)
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getClientFcm(final Activity context) {
        if (retrofitFcm == null) {

            OkHttpClient client = new OkHttpClient.Builder().readTimeout(36000, TimeUnit.MILLISECONDS)
                    .connectTimeout(36000, TimeUnit.MILLISECONDS)
                    .build();

            retrofitFcm = new Retrofit.Builder()
                    .baseUrl(fcm_service_url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(RetrofitClient::runOnMainThread)
                    .build();
        }
        return retrofitFcm;
    }

    /**
     * Callbacks touch views, so they run on the main thread, as Retrofit does by default on a
     * device (it can't tell that it runs on Android in every host).
     */
    private static void runOnMainThread(Runnable runnable) {
        // Each callback gets a new Handler on the main looper and is queued behind work already
        // pending there.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
