/*
 * Retrofit endpoints that create a user and change the signed-in user's email, login id or
 * password. Each sends form-encoded fields and returns a Call<Object> that does nothing until the
 * caller enqueues or executes it.
 */
package io.zentaza.mibplustestnet.RetrofitInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.POST;

public interface RetrofitApiService {

    // Fields ......................................................................................
    String url = null;
    String path = null;


    /**
     * The map's keys become form field names as given, so they must match the server's names;
     * Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("/api/v1/users")
    Call<Object> registerUser(@FieldMap HashMap<String, Object> registerParams);

    @FormUrlEncoded
    @PATCH("/api/v1/users/me")
    Call<Object> editUserEmail(@Field("email") String email);

    @FormUrlEncoded
    @PATCH("/api/v1/users/me/login-id")
    Call<Object> editUserLoginid(@FieldMap HashMap<String, Object> editLoginparams);

    @FormUrlEncoded
    @PATCH("/api/v1/users/me/password")
    Call<Object> editUserPass(@FieldMap HashMap<String, Object> editPassparams);

}
