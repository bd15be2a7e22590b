/*
 * Declares the HTTP GET endpoints used with the Retrofit instances from RetrofitClient. Path
 * parameters such as the user id and api key are placed into URL segments. Most calls return the
 * raw ResponseBody for the caller to read and parse, as Homemain does with getDeviceList.
 */
package com.beltalin.IERL.tower.utils;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestInterface {

    /**
     * The leading slash makes Retrofit resolve this path from the host root of its instance's base
     * URL; every argument goes in the query string.
     */
    @GET("/register")
    Call<ResponseBody> Update_FcmKey(@Query("defaultAppGrpName") String defaultAppGrpName,
                                     @Query("mobile_number") String mobile_number,
                                     @Query("user_name") String user_name,
                                     @Query("email_id") String email_id,
                                     @Query("client_name") String client_name,
                                     @Query("regId") String regId);


    @GET("android/ANDROUserLogin/{username}/{password}")
    Call<ResponseBody> getLoginDetails(@Path("username") String username,
                                          @Path("password") String password);


    @GET("android/GetAndroidDeviceList/{userId}/{apikey}")
    Call<ResponseBody> getDeviceList(@Path("userId") String userId,
                                     @Path("apikey") String apikey);


    @GET("android/GetAndroidDigitalDashboard/{userId}/{apikey}")
    Call<ResponseBody> getDigitalDashboardList(@Path("userId") String userId,
                                              @Path("apikey") String apikey);

    /**
     * Takes no arguments because every segment is fixed, and the response is parsed into a Gson
     * JsonObject by the converter instead of being returned raw.
     */
    @GET("api/GetDeviceDataByProfile/2052069/6442449/API_KEY_PLACEHOLDER")
    Call<JsonObject> getLatestData();

    @GET("android/GetAnalogDashboard/{deviceId}/{apikey}")
    Call<ResponseBody> getDeviceSiteList(@Path("deviceId") String deviceId,
                                         @Path("apikey") String apikey);


    /**
     * The dates go into path segments exactly as given, so their format must match what the server
     * expects; a slash inside one is encoded instead of splitting the path.
     */
    @GET("android/GetAndroidDigitalHistoryData/{deviceId}/{startdate}/{enddate}/{apikey}")
    Call<ResponseBody> getDigitalDashboardHistoryList(@Path("deviceId") String deviceId,
                                                      @Path("startdate") String startdate,
                                                      @Path("enddate") String enddate,
                                                      @Path("apikey") String apikey);

}
