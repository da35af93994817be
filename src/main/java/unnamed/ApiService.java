/*
 * Each public method builds a request through the Retrofit interface Api and passes the caller's
 * observer to call, which moves delivery to the main thread, while the call adapter subscribes
 * every request on the io scheduler. The interceptor looks up the stored user on each request, so
 * a token saved after login goes out without rebuilding the client. getInstance builds a new
 * client whenever the stored server address differs from the current one. The no-argument logout()
 * and syncData take no observer and drop their results.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.legend.smartwatch.superband2.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.ProductInfoModel;
import xfkj.fitpro.model.sever.Register2Response;
import xfkj.fitpro.model.sever.body.FeedbackBody;
import xfkj.fitpro.model.sever.body.UpdateUserInfoBody;
import xfkj.fitpro.model.sever.reponse.AvatarTokenResponse;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.model.sever.reponse.FeedbackResponse;
import xfkj.fitpro.model.sever.reponse.ProductResponse;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;
import xfkj.fitpro.model.sever.reponse.UpdateUserInfoResponse;
import xfkj.fitpro.model.sever.reponse.WatchThemeResponse;

/**
 * The app's client of its server. Calls run in the background and answer on the main thread; the
 * signed-in user's token goes with each. The server's address is the string server_url, which
 * the "server_url" setting overrides.
 */
public class ApiService {
    /**
     * The client for the address last read, replaced under the class lock when that address
     * changes.
     */
    private static ApiService instance;
    private final String baseUrl;
    private final Api api;

    /**
     * Endpoint paths are relative to baseUrl, which Retrofit accepts only when it ends with a
     * slash, so the server_url setting must end with one.
     */
    interface Api {
        @POST("user/login")
        Observable<BaseResponse<QueryDataReponse>> login(@Body Map<String, String> body);

        @POST("user/register")
        Observable<BaseResponse<Register2Response>> register(@Body Map<String, String> body);

        @POST("user/resetPassword")
        Observable<BaseResponse<String>> resetPassword(@Body Map<String, String> body);

        @POST("user/logout")
        Observable<BaseResponse<String>> logout();

        @POST("user/unregister")
        Observable<BaseResponse> unregister();

        @POST("user/update")
        Observable<BaseResponse<UpdateUserInfoResponse>> updateUserInfo(@Body UpdateUserInfoBody body);

        @GET("upload/token")
        Observable<BaseResponse<AvatarTokenResponse>> getUploadToken();

        @POST("feedback")
        Observable<BaseResponse<FeedbackResponse>> submitFeedback(@Body FeedbackBody body);

        @GET("watchThemes")
        Observable<BaseResponse<List<WatchThemeResponse>>> getWatchThemes(@Query("query") String query);

        @POST("product/info")
        Observable<BaseResponse<ProductResponse>> getProductInfo(@Body ProductInfoModel body);

        @POST("user/sync")
        Observable<BaseResponse<String>> syncData(@Body Map<String, Integer> body);

        @POST("sport/details")
        Observable<BaseResponse<String>> uploadSportDetails(@Body RequestBody json);
    }

    private ApiService(String baseUrl) {
        this.baseUrl = baseUrl;
        // Runs before every request and reads the user from the database each time; with no stored
        // user or no token the request goes out without the header.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            QueryDataReponse user = DBHelper.getUserInfo();
            Request.Builder request = chain.request().newBuilder();
            if (user != null && user.getToken() != null) request.header("token", user.getToken());
            return chain.proceed(request.build());
        }).build();
        // Gson maps the JSON bodies to the response classes, and createWithScheduler subscribes
        // every call on the io scheduler, so no method here blocks the caller's thread.
        api = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build().create(Api.class);
    }

    public static synchronized ApiService getInstance() {
        // Read on every call: the stored setting when present, else the built-in string.
        String url = PreferenceUtils.getString("server_url", Utils.getApp().getString(R.string.server_url));
        // An equal address keeps the existing client. A changed setting gets a new one here, while
        // callers that still hold the old instance keep using the old address.
        if (instance == null || !instance.baseUrl.equals(url)) instance = new ApiService(url);
        return instance;
    }

    /**
     * Only the delivery thread changes; errors still reach the observer's onError.
     */
    private static <T> void call(Observable<T> call, Observer<T> observer) {
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The password key is left out when it is null, so resetPassword sends only the email.
     */
    private static Map<String, String> account(String email, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        if (password != null) body.put("password", password);
        return body;
    }

    public void login(String email, String password, Observer<BaseResponse<QueryDataReponse>> observer) {
        call(api.login(account(email, password)), observer);
    }

    public void register(String email, String password, Observer<BaseResponse<Register2Response>> observer) {
        call(api.register(account(email, password)), observer);
    }

    public void resetPassword(String email, Observer<BaseResponse<String>> observer) {
        call(api.resetPassword(account(email, null)), observer);
    }

    public void logout(Observer<BaseResponse<String>> observer) {
        call(api.logout(), observer);
    }

    /**
     * Ends the session on the server and forgets its token; the user stays stored.
     */
    public void logout() {
        // Errors are ignored, and an answer that is not a success leaves the stored token in
        // place, so later requests still carry it.
        api.logout().observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            QueryDataReponse user = DBHelper.getUserInfo();
            if (response.isSuccess() && user != null) {
                // The interceptor reads this row, so once the token is null, later requests go
                // without the header.
                user.setToken(null);
                DBHelper.getUserInfoDao().update(user);
            }
        }, error -> {
        });
    }

    public void unregister(Observer<BaseResponse> observer) {
        call(api.unregister(), observer);
    }

    public void updateUserInfo(UpdateUserInfoBody body, Observer<BaseResponse<UpdateUserInfoResponse>> observer) {
        call(api.updateUserInfo(body), observer);
    }

    public void getUploadToken(Observer<BaseResponse<AvatarTokenResponse>> observer) {
        call(api.getUploadToken(), observer);
    }

    public void submitFeedback(FeedbackBody body, Observer<BaseResponse<FeedbackResponse>> observer) {
        call(api.submitFeedback(body), observer);
    }

    public void getWatchThemes(String query, Observer<BaseResponse<List<WatchThemeResponse>>> observer) {
        call(api.getWatchThemes(query), observer);
    }

    public void getProductInfo(ProductInfoModel model, ProductInfoObserver<BaseResponse<ProductResponse>> observer) {
        call(api.getProductInfo(model), observer);
    }

    /**
     * Keeps the user's body values, units and targets on the server.
     */
    public void syncData() {
        // Every value is read from the stored settings at call time, so store changes before
        // syncing; the server gets them as one JSON object of integers.
        Map<String, Integer> settings = new HashMap<>();
        settings.put("gender", DeviceState.getGender());
        settings.put("age", DeviceState.getAge());
        settings.put("height", DeviceState.getHeight());
        settings.put("weight", DeviceState.getWeight());
        settings.put("distanceUnit", DeviceState.getDistanceUnit());
        settings.put("targetSteps", DeviceState.getTargetSteps());
        settings.put("targetSportTime", DeviceState.getTargetSportTime());
        settings.put("targetStandTime", DeviceState.getTargetStandTime());
        settings.put("targetCalories", DeviceState.getTargetCalories());
        // No hop to the main thread and no callback work, so both the answer and any error are
        // dropped.
        api.syncData(settings).subscribe(response -> {
        }, error -> {
        });
    }

    public void uploadSportDetails(String json, Observer<BaseResponse<String>> observer) {
        // The string goes out unchanged as the body with a JSON content type, so it must already
        // be JSON text.
        call(api.uploadSportDetails(RequestBody.create(MediaType.parse("application/json"), json)), observer);
    }
}
