package pk.com.lorvovan.lorvovan.fcm.API;

import pk.com.lorvovan.lorvovan.fcm.Models.MyServerResponse;
import pk.com.lorvovan.lorvovan.fcm.Models.Stats;
import pk.com.lorvovan.lorvovan.fcm.Models.User;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The push server: registers a device's push token and records delivery statistics of messages.
 */
public interface MyServerAPI {

    @POST("fcm/{package}/register")
    Call<MyServerResponse> registerUser(@Path("package") String packageName, @Body User user);

    @POST("fcm/stats")
    Call<MyServerResponse> logMessageStats(@Body Stats stats);
}
