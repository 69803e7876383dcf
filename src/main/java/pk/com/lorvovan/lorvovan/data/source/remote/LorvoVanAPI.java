/*
 * Declares the backend's endpoints for Retrofit, which builds the implementation from these
 * annotations; each method returns an unstarted Call that the caller runs with execute or enqueue.
 * Paths are relative, so they resolve against the base URL of whichever Retrofit instance created
 * the service. Five listing methods share the sort, status and page query tail and answer a
 * MobilesResponse. The opinion methods read, create, update and delete UserOpinion objects,
 * converted to and from JSON by the Gson converter that ServiceGenerator installs.
 */
package pk.com.lorvovan.lorvovan.data.source.remote;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import pk.com.lorvovan.lorvovan.data.AdvancedFilter;
import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.data.Feature;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.MobilesResponse;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.PriceComparison;
import pk.com.lorvovan.lorvovan.data.PriceGroup;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.data.VideoReview;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's REST backend. Listings take a sort key (latest, name_asc, name_desc, price_asc,
 * price_desc, name_asc_latest), an availability status (available, not_available, coming_soon,
 * discontinued) and a 1-based page. Opinion writes answer {"error": bool, "message": text}.
 */
public interface LorvoVanAPI {

    /**
     * An overload of the brand-and-model lookup below; Java chooses by argument types, and the two
     * hit different paths.
     */
    @GET("mobiles/{id}")
    Call<Mobile> getMobile(@Path("id") long id);

    @GET("mobiles/find")
    Call<Mobile> getMobile(@Query("brand") String brand, @Query("model") String model);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null sort or status is
     * simply not sent; page is a primitive and is always sent.
     */
    @GET("mobiles/brand")
    Call<MobilesResponse> getMobilesByBrand(@Query("brand") String brand, @Query("sort") String sort,
                                            @Query("status") String status, @Query("page") int page);

    /**
     * A null value (a feature without categories) leaves the value out of the query.
     */
    @GET("mobiles/feature")
    Call<MobilesResponse> getMobilesByFeature(@Query("feature") String feature, @Query("value") String value,
                                              @Query("sort") String sort, @Query("status") String status,
                                              @Query("page") int page);

    /**
     * The bounds are strings passed through unparsed, so their format is whatever the server
     * accepts.
     */
    @GET("mobiles/price")
    Call<MobilesResponse> getMobilesByPriceGroup(@Query("lower") String lower, @Query("upper") String upper,
                                                 @Query("sort") String sort, @Query("status") String status,
                                                 @Query("page") int page);

    @GET("mobiles/latest")
    Call<List<Mobile>> getLatestMobiles();

    @GET("brands")
    Call<List<Brand>> getBrands();

    @GET("features")
    Call<List<Feature>> getFeatures();

    @GET("price-groups")
    Call<List<PriceGroup>> getPriceGroups();

    @GET("mobiles/search")
    Call<MobilesResponse> searchMobiles(@Query("q") String query, @Query("sort") String sort,
                                        @Query("status") String status, @Query("page") int page);

    @GET("advanced-filter")
    Call<AdvancedFilter> getAdvancedFilter();

    /**
     * Each map entry becomes one query parameter ahead of sort, status and page; Retrofit throws
     * when the call is built if the map, a key or a value is null.
     */
    @GET("mobiles/filter")
    Call<MobilesResponse> filterMobiles(@QueryMap Map<String, String> filters, @Query("sort") String sort,
                                        @Query("status") String status, @Query("page") int page);

    /**
     * Takes the same filter map as filterMobiles but no sort, status or page.
     */
    @GET("mobiles/filter/count")
    Call<Integer> getResultCount(@QueryMap Map<String, String> filters);

    /**
     * count is the number of opinions wanted, -1 for the server's page size.
     */
    @GET("mobiles/{id}/opinions")
    Call<List<UserOpinion>> getUserOpinions(@Path("id") long mobileId, @Query("count") int count,
                                            @Query("page") int page);

    /**
     * Same count and page parameters as getUserOpinions, but keyed by the user's id string instead
     * of a phone id.
     */
    @GET("users/{uid}/opinions")
    Call<List<UserOpinion>> getOpinionsByUser(@Path("uid") String uid, @Query("count") int count,
                                              @Query("page") int page);

    /**
     * The answer is a bare integer; with Gson, a JSON null body yields a null Integer, and
     * unboxing that without a check throws.
     */
    @GET("mobiles/{id}/rating")
    Call<Integer> getMobileRatingByUser(@Path("id") long mobileId, @Query("uid") String uid);

    /**
     * Sends the whole opinion, including the author fields and androidId; the reply is the
     * error/message object, so a new opinion's id is not learned from this call.
     */
    @POST("opinions")
    Call<JsonObject> postUserOpinion(@Body UserOpinion opinion);

    /**
     * No id appears in the path, so the server can only identify the opinion by the id field in
     * the body.
     */
    @PUT("opinions")
    Call<JsonObject> updateUserOpinion(@Body UserOpinion opinion);

    @DELETE("opinions/{id}")
    Call<JsonObject> deleteUserOpinion(@Path("id") long id);

    @GET("mobiles/{id}/prices")
    Call<List<PriceComparison>> getPriceComparison(@Path("id") long mobileId);

    /**
     * The id of the review whose page is at reviewUrl, 0 when there is none.
     */
    @GET("reviews/find")
    Call<Integer> getReviewId(@Query("url") String reviewUrl);

    @GET("notifications")
    Call<List<Alert>> getNotifications();

    @GET("video-reviews")
    Call<List<VideoReview>> getVideoReviews(@Query("page") int page);

    /**
     * News ids are int, while phone and opinion ids are long.
     */
    @GET("news/{id}")
    Call<News> getNews(@Path("id") int id);

    @GET("news")
    Call<List<News>> getNewsList(@Query("page") int page);

    @GET("auth-providers")
    Call<List<String>> getAuthProviders();
}
