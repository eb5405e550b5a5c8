/*
 * Builds one OkHttp client and Retrofit service for each ApiClient, then exposes three account
 * calls through Service. All three share one enqueue that sorts the answer into the three
 * ApiCallback methods. Callers create it with with(context) and call build() before getService(),
 * which returns null until build has run.
 */
package io.zentaza.mibplustestnet.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.zentaza.mibplustestnet.RetrofitInterface.ApiCallback;
import io.zentaza.mibplustestnet.RetrofitInterface.RetrofitApiService;
import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.util.PrefsHelper;
import io.zentaza.mibplustestnet.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The account calls made through Retrofit (RetrofitApiService) at the API url, signed with the
 * saved access token. Each call reports onResult(code, body) for a 2xx answer, onStatus(code) for
 * any other, and onFailure when no answer came; always on the main thread.
 */
public class ApiClient {

    private final Context context;
    private Service service;

    private ApiClient(Context context) {
        this.context = context;
    }

    public static ApiClient with(Context context) {
        return new ApiClient(context);
    }

    /**
     * Reads MAPP.mApiUrl once, here, so the API address must be set before build; a later change
     * needs a new build.
     */
    public ApiClient build() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Runs for each request, so the token is read and decrypted from the
                        // preferences at send time rather than build time; a token saved after
                        // build is still used.
                        Request request = chain.request().newBuilder()
                                .header("Accept", "application/json")
                                .header("Authorization", "Bearer " + Utils.decrypt(PrefsHelper.getAccessToken(context)))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Retrofit hands each callback to this executor, which posts it to the main looper, so
        // ApiCallback methods can touch views.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        RetrofitApiService api = new Retrofit.Builder()
                .baseUrl(MAPP.mApiUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build()
                .create(RetrofitApiService.class);
        service = new Service(api);
        return this;
    }

    public Service getService() {
        return service;
    }

    public static class Service {

        private final RetrofitApiService api;

        Service(RetrofitApiService api) {
            this.api = api;
        }

        public void changePassword(HashMap<String, Object> params, ApiCallback<Object> callback) {
            enqueue(api.editUserPass(params), callback);
        }

        public void editUserEmail(String email, ApiCallback<Object> callback) {
            enqueue(api.editUserEmail(email), callback);
        }

        public void postLoginId(HashMap<String, Object> params, ApiCallback<Object> callback) {
            enqueue(api.editUserLoginid(params), callback);
        }

        /**
         * Example: a 204 answer calls onResult(204, null) since it has no body; a 401 calls
         * onStatus(401) and drops its error body; a lost connection or a body Gson cannot read
         * calls onFailure.
         */
        private void enqueue(Call<Object> call, final ApiCallback<Object> callback) {
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (response.isSuccessful()) {
                        callback.onResult(response.code(), response.body());
                    } else {
                        callback.onStatus(response.code());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    callback.onFailure(t);
                }
            });
        }
    }
}
