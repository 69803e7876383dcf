/*
 * Fetches phone catalogue data, opinions, ratings, price comparisons, alerts, news, video reviews
 * and sign-in providers from a remote HTTP API through Retrofit, and reports each outcome on the
 * matching data-source callback. Every fetching method asks ServiceGenerator for a fresh API proxy
 * built with the stored application context, enqueues one asynchronous call, and maps the result.
 * A response with a body goes to the success method; a missing body or a transport failure goes to
 * onDataNotAvailable or onError. The save, refresh and delete methods are empty and the cache
 * queries return fixed values, because the class holds no local data. Apart from the singleton,
 * the only mutable state is the pending result-count call, which getResultCount replaces on each
 * request.
 */
package pk.com.lorvovan.lorvovan.data.source.remote;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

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
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.util.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Remote implementation of MobilesDataSource. It can be obtained only through getInstance, because
 * the constructor is private.
 */
public class MobilesRemoteDataSource implements MobilesDataSource {

    /**
     * Created by the first getInstance call and returned to every later caller. The object lives
     * as long as the class stays loaded.
     */
    private static MobilesRemoteDataSource INSTANCE;

    /**
     * Passed to ServiceGenerator.createService on every request. It is the application context, so
     * the singleton never holds a shorter-lived component.
     */
    private final Context context;

    /**
     * Holds the most recent result-count request so that getResultCount can cancel it when a newer
     * filter set arrives. No other request is stored, so no other request can be cancelled from
     * this class.
     */
    private Call<Integer> call;

    private MobilesRemoteDataSource(Context context){
        this.context = context;
    }

    /**
     * The context is converted with getApplicationContext before it is stored. Only the first
     * call's context is used; on later calls the argument is ignored and the existing instance is
     * returned.
     */
    public static MobilesRemoteDataSource getInstance(Context context){
        if (INSTANCE == null)
            INSTANCE = new MobilesRemoteDataSource(context.getApplicationContext());
        return INSTANCE;
    }

    /**
     * This and the following save, refresh and delete methods are empty, because this source keeps
     * no local store. Lists passed to them are dropped without effect.
     */
    @Override
    public void saveLatestMobiles(List<Mobile> mobiles) {

    }

    @Override
    public void refreshLatestMobiles() {

    }

    @Override
    public void deleteLatestMobiles() {

    }

    @Override
    public void saveBrands(List<Brand> brands) {

    }

    @Override
    public void refreshBrands() {

    }

    @Override
    public void deleteBrands() {

    }

    @Override
    public void saveFeatures(List<Feature> features) {

    }

    @Override
    public void refreshFeatures() {

    }

    @Override
    public void deleteFeatures() {

    }

    @Override
    public void savePriceGroups(List<PriceGroup> priceGroups) {

    }

    @Override
    public void refreshPriceGroups() {

    }

    @Override
    public void deletePriceGroups() {

    }

    /**
     * Empty for the same reason as the other storage hooks; no news is kept here.
     */
    @Override
    public void deleteNews() {

    }

    @Override
    public void saveVideoReviews(List<VideoReview> videoReviews) {

    }

    @Override
    public void saveNews(List<News> news) {

    }

    @Override
    public void refreshNews() {

    }

    @Override
    public void getMobile(long mobileId, final LoadMobileCallback callback) {
        // Each request builds a new proxy. If createService returns null, nothing is enqueued and
        // the callback is not called at all. On Android, Retrofit runs onResponse and onFailure on
        // the main thread, so callbacks may update UI directly.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getMobile(mobileId).enqueue(new Callback<Mobile>() {
                @Override
                public void onResponse(Call<Mobile> call, Response<Mobile> response) {
                    // For non-2xx statuses Retrofit leaves body() null. An HTTP 404, for example,
                    // therefore takes the onDataNotAvailable branch, the same as a successful
                    // reply with no body.
                    if (checkResponseNotNull(response)) {
                        callback.onMobileLoaded(response.body());
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<Mobile> call, Throwable t) {
                    // Network errors, timeouts, cancellation and response bodies that fail to
                    // convert all arrive here, and all of them report no data.
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getMobile(String company, String name, final LoadMobileCallback callback) {
        // Same flow as the id lookup, but the server identifies the phone by the company and name
        // strings instead of a numeric id.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getMobile(company, name).enqueue(new Callback<Mobile>() {
                @Override
                public void onResponse(Call<Mobile> call, Response<Mobile> response) {
                    if (checkResponseNotNull(response)) {
                        callback.onMobileLoaded(response.body());
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<Mobile> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getMobilesByBrand(String brand, String sortBy, String status, int page, final LoadMobilesResponseCallback callback) {
        // sortBy, status and page go to the API unchanged. This method does not check page ranges
        // or allowed sort values.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getMobilesByBrand(brand, sortBy, status, page).enqueue(new Callback<MobilesResponse>() {
                @Override
                public void onResponse(Call<MobilesResponse> call, Response<MobilesResponse> response) {
                    if (checkResponseNotNull(response)) {
                        // An empty page is reported as no data rather than delivered. For example,
                        // if page 4 returns zero mobiles, the callback receives
                        // onDataNotAvailable, so a paging caller can treat it as the end of the
                        // list. The code assumes getMobiles() is non-null whenever the body is
                        // present.
                        if (response.body().getMobiles().size() > 0)
                            callback.onMobilesResponse(response.body());
                        else
                            callback.onDataNotAvailable();
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<MobilesResponse> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getMobilesByFeature(String feature, String value, String sortBy, String status, int page, final LoadMobilesResponseCallback callback) {
        // feature and value are sent as a pair. Everything else matches getMobilesByBrand,
        // including the rule that an empty page is reported as no data.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getMobilesByFeature(feature, value, sortBy, status, page).enqueue(new Callback<MobilesResponse>() {
                @Override
                public void onResponse(Call<MobilesResponse> call, Response<MobilesResponse> response) {
                    if (checkResponseNotNull(response)) {
                        // Same empty-page rule: a body with zero mobiles becomes
                        // onDataNotAvailable, not onMobilesResponse.
                        if (response.body().getMobiles().size() > 0)
                            callback.onMobilesResponse(response.body());
                        else
                            callback.onDataNotAvailable();
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<MobilesResponse> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    /**
     * Same empty-page rule as getMobilesByBrand. The lower and upper prices select the price
     * group.
     */
    @Override
    public void getMobilesByPriceGroup(String lowerPrice, String upperPrice, String sortBy, String status, int page, final LoadMobilesResponseCallback callback) {
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            // Both price bounds stay strings and are forwarded without parsing, so no numeric
            // validation or ordering check happens on this side.
            lorvoVanAPI.getMobilesByPriceGroup(lowerPrice, upperPrice, sortBy, status, page).enqueue(new Callback<MobilesResponse>() {
                @Override
                public void onResponse(Call<MobilesResponse> call, Response<MobilesResponse> response) {
                    if (checkResponseNotNull(response)) {
                        if (response.body().getMobiles().size() > 0)
                            callback.onMobilesResponse(response.body());
                        else
                            callback.onDataNotAvailable();
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<MobilesResponse> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getLatestMobiles(final LoadMobilesCallback callback) {
        // Unlike the paged queries, the reply is a bare list rather than a MobilesResponse
        // wrapper, and it takes no page argument.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getLatestMobiles().enqueue(new Callback<List<Mobile>>() {
                @Override
                public void onResponse(Call<List<Mobile>> call, Response<List<Mobile>> response) {
                    if (checkResponseNotNull(response)) {
                        // An empty list is still turned into onDataNotAvailable, so callers
                        // receive either at least one mobile or the no-data signal.
                        if (response.body().size() > 0)
                            callback.onMobilesLoaded(response.body());
                        else
                            callback.onDataNotAvailable();
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<List<Mobile>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getBrands(final LoadBrandsCallback callback) {
        // Brands are delivered even when the list is empty. Only a missing body or a failure
        // reports no data.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getBrands().enqueue(new Callback<List<Brand>>() {
                @Override
                public void onResponse(Call<List<Brand>> call, Response<List<Brand>> response) {
                    if (checkResponseNotNull(response)) {
                        // An empty brand list reaches onBrandsLoaded as is, so callers must handle
                        // a list with zero elements.
                        callback.onBrandsLoaded(response.body());
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<List<Brand>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getFeatures(final LoadFeaturesCallback callback) {
        // Same contract as getBrands: an empty feature list is delivered, not treated as missing.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getFeatures().enqueue(new Callback<List<Feature>>() {
                @Override
                public void onResponse(Call<List<Feature>> call, Response<List<Feature>> response) {
                    if (checkResponseNotNull(response)) {
                        callback.onFeaturesLoaded(response.body());
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<List<Feature>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getPriceGroups(final LoadPriceGroupsCallback callback) {
        // Same contract as getBrands: price groups are passed through as received, including an
        // empty list.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getPriceGroups().enqueue(new Callback<List<PriceGroup>>() {
                @Override
                public void onResponse(Call<List<PriceGroup>> call, Response<List<PriceGroup>> response) {
                    if (checkResponseNotNull(response)) {
                        callback.onPriceGroupsLoaded(response.body());
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<List<PriceGroup>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void searchMobiles(String query, String sortBy, String status, int page, final LoadMobilesResponseCallback callback) {
        // The query string is sent as given. A search with no hits returns an empty page and so
        // becomes onDataNotAvailable, which the caller receives exactly as it would a failed
        // request.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.searchMobiles(query, sortBy, status, page).enqueue(new Callback<MobilesResponse>() {
                @Override
                public void onResponse(Call<MobilesResponse> call, Response<MobilesResponse> response) {
                    if (checkResponseNotNull(response)) {
                        if (response.body().getMobiles().size() > 0)
                            callback.onMobilesResponse(response.body());
                        else
                            callback.onDataNotAvailable();
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<MobilesResponse> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getAdvancedFilter(final LoadAdvancedFilterCallback callback) {
        // The filter definition is a single AdvancedFilter object, not a paged list.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getAdvancedFilter().enqueue(new Callback<AdvancedFilter>() {
                @Override
                public void onResponse(Call<AdvancedFilter> call, Response<AdvancedFilter> response) {
                    // A missing body and a failure both go to onError; this method never calls
                    // onDataNotAvailable.
                    if (checkResponseNotNull(response))
                        callback.onFilterLoaded(response.body());
                    else
                        callback.onError();
                }

                @Override
                public void onFailure(Call<AdvancedFilter> call, Throwable t) {
                    callback.onError();
                }
            });
        }
    }

    @Override
    public void filterMobiles(Map<String, String> filters, String sortBy, String status, int page, final LoadMobilesResponseCallback callback) {
        // The whole filters map is handed to the API method together with sortBy, status and page.
        // How the keys become request parameters is set by the LorvoVanAPI declaration, not here.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.filterMobiles(filters, sortBy, status, page).enqueue(new Callback<MobilesResponse>() {
                @Override
                public void onResponse(Call<MobilesResponse> call, Response<MobilesResponse> response) {
                    if (checkResponseNotNull(response)) {
                        // Same empty-page rule as the other paged queries: zero matching mobiles
                        // on a page produces onDataNotAvailable.
                        if (response.body().getMobiles().size() > 0)
                            callback.onMobilesResponse(response.body());
                        else
                            callback.onDataNotAvailable();
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<MobilesResponse> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getResultCount(Map<String, String> filters, final ResultCountCallback callback) {
        // Keeps at most one count request active through the shared call field, so a quick series
        // of filter changes leaves only the newest request able to report a count.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            // isExecuted is true once a call has been enqueued, so the previous count request is
            // cancelled whether or not it has finished. Cancelling a finished call has no effect.
            // A call cancelled while in flight reports through its own onFailure, so the earlier
            // callback receives onDataNotAvailable.
            if (call != null && call.isExecuted())
                call.cancel();
            // The field is assigned before enqueue, so the next getResultCount call sees this
            // request. The field is shared by every caller, so a count started from one place
            // cancels a pending count started from another.
            call = lorvoVanAPI.getResultCount(filters);
            call.enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (checkResponseNotNull(response))
                        callback.onSuccess(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getUserOpinions(long mobileId, int count, int page, final LoadUserOpinionsCallback callback) {
        // count and page are forwarded unchanged. An empty opinion list is delivered through
        // onOpinionsLoaded, unlike in getOpinionsByUser.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getUserOpinions(mobileId, count, page).enqueue(new Callback<List<UserOpinion>>() {
                @Override
                public void onResponse(Call<List<UserOpinion>> call, Response<List<UserOpinion>> response) {
                    // Any non-null body, including an empty list, counts as loaded here.
                    if (checkResponseNotNull(response))
                        callback.onOpinionsLoaded(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<List<UserOpinion>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getOpinionsByUser(String userId, int count, int page, final LoadUserOpinionsCallback callback) {
        // Same endpoint shape as getUserOpinions, but keyed by the user id string instead of the
        // mobile id.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getOpinionsByUser(userId, count, page).enqueue(new Callback<List<UserOpinion>>() {
                @Override
                public void onResponse(Call<List<UserOpinion>> call, Response<List<UserOpinion>> response) {
                    if (checkResponseNotNull(response)) {
                        // Here an empty list becomes onDataNotAvailable, so a user with no
                        // opinions gets the same result as a failed request.
                        if (response.body().size() > 0)
                            callback.onOpinionsLoaded(response.body());
                        else
                            callback.onDataNotAvailable();
                    }else{
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<List<UserOpinion>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getMobileRatingByUser(long mobileId, String userId, final RatingCallback callback) {
        // Asks for the rating one user gave one mobile. The Integer body is handed to onSuccess
        // unchanged.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getMobileRatingByUser(mobileId, userId).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (checkResponseNotNull(response)) {
                        callback.onSuccess(response.body());
                    }else{
                        // A missing body, such as the null body of a non-2xx reply, is reported as
                        // onError rather than as no data.
                        callback.onError();
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    callback.onError();
                }
            });
        }
    }

    @Override
    public void postUserOpinion(UserOpinion opinion, final ResponseCallback callback) {
        // The server replies with a JSON object whose boolean error member decides the outcome.
        // For example, {"error":false} gives onSuccess, and {"error":true,"message":"text"} gives
        // onError("text"). The body must contain error, and also message whenever error is true.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.postUserOpinion(opinion).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (checkResponseNotNull(response)) {
                        // get returns the raw JsonElement; getAsBoolean converts it and needs a
                        // JSON boolean or a string that reads as one.
                        boolean isError = response.body().get("error").getAsBoolean();
                        if (isError) {
                            JsonElement message = response.body().get("message");
                            callback.onError(message.getAsString());
                        }else{
                            callback.onSuccess();
                        }
                    }else{
                        // A missing body and a transport failure both report onError with an empty
                        // message, so the callback cannot tell them apart from the argument.
                        callback.onError("");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    callback.onError("");
                }
            });
        }
    }

    @Override
    public void updateUserOpinion(UserOpinion opinion, final ResponseCallback callback) {
        // Uses the same JSON contract as postUserOpinion: error decides between success and
        // failure, and message carries the server's text.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.updateUserOpinion(opinion).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (checkResponseNotNull(response)){
                        // A true error member sends the server's message to onError; a false one
                        // means the update succeeded.
                        boolean isError = response.body().get("error").getAsBoolean();
                        if (isError) {
                            JsonElement message = response.body().get("message");
                            callback.onError(message.getAsString());
                        }else{
                            callback.onSuccess();
                        }
                    }else{
                        callback.onError("");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    callback.onError("");
                }
            });
        }
    }

    @Override
    public void deleteUserOpinion(long rateId, final ResponseCallback callback) {
        // The opinion is chosen by rateId, not by an opinion object. The reply follows the same
        // error and message contract as posting.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.deleteUserOpinion(rateId).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (checkResponseNotNull(response)) {
                        // Same check as in posting: error decides the branch, and message is read
                        // only when error is true.
                        boolean isError = response.body().get("error").getAsBoolean();
                        if (isError) {
                            JsonElement message = response.body().get("message");
                            callback.onError(message.getAsString());
                        }else{
                            callback.onSuccess();
                        }
                    }else{
                        callback.onError("");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    callback.onError("");
                }
            });
        }
    }

    @Override
    public void getPriceComparison(long mobileId, final LoadPriceComparisonCallback callback) {
        // Price comparisons for one mobile are delivered as received, including an empty list.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getPriceComparison(mobileId).enqueue(new Callback<List<PriceComparison>>() {
                @Override
                public void onResponse(Call<List<PriceComparison>> call, Response<List<PriceComparison>> response) {
                    if (checkResponseNotNull(response))
                        callback.onSuccess(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<List<PriceComparison>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    /**
     * Empty: alerts are not stored by this source.
     */
    @Override
    public void saveAlerts(List<Alert> alerts) {

    }

    /**
     * Empty: there is no local alert copy here to refresh.
     */
    @Override
    public void refreshAlerts() {

    }

    /**
     * Looks up a review by its page URL. The Integer body is handed to onReviewLoaded as is.
     */
    @Override
    public void getReviewId(String reviewUrl, final LoadReviewCallback callback) {
        // A missing body and a transport failure both end in onDataNotAvailable, never in
        // onReviewLoaded.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getReviewId(reviewUrl).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    if (checkResponseNotNull(response))
                        callback.onReviewLoaded(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void deleteAlerts() {

    }

    @Override
    public void getAlerts(final LoadAlertsCallback callback) {
        // Alerts come from the API's getNotifications call. The list, even when empty, goes to
        // onSuccess.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getNotifications().enqueue(new Callback<List<Alert>>() {
                @Override
                public void onResponse(Call<List<Alert>> call, Response<List<Alert>> response) {
                    if (checkResponseNotNull(response))
                        callback.onSuccess(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<List<Alert>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    /**
     * Read state is not kept remotely here; the method returns without using its arguments or
     * invoking the callback.
     */
    @Override
    public void markAlertRead(String readAlertId, final LorvoVanCallback callback) {

    }

    @Override
    public void getVideoReviews(int page, final LoadVideoReviewsCallback callback) {
        // Fetches one page of video reviews. An empty page is passed to onSuccess rather than
        // reported as missing.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getVideoReviews(page).enqueue(new Callback<List<VideoReview>>() {
                @Override
                public void onResponse(Call<List<VideoReview>> call, Response<List<VideoReview>> response) {
                    if (checkResponseNotNull(response))
                        callback.onSuccess(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<List<VideoReview>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    /**
     * Always false, because this source holds no cache that could be valid.
     */
    @Override
    public boolean isVideoReviewsCacheValid() {
        return false;
    }

    /**
     * Always false, and getUnreadAlertsCount always returns 0, because this class stores no read
     * or unread state.
     */
    @Override
    public boolean isAlertUnRead(String alertId) {
        return false;
    }

    @Override
    public int getUnreadAlertsCount() {
        return 0;
    }

    /**
     * Takes the raw Response type so one helper serves every call type. Returns true only when the
     * response exists and has a body; Retrofit gives a null body for non-2xx statuses, so a 500
     * reply, for example, returns false.
     */
    private static boolean checkResponseNotNull(Response response){
        return (response != null && response.body() != null);
    }

    @Override
    public void getNews(int newsId, final LoadNewsCallback callback) {
        // Loads one news item by id. The body goes to onSuccess, and anything else becomes
        // onDataNotAvailable.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getNews(newsId).enqueue(new Callback<News>() {
                @Override
                public void onResponse(Call<News> call, Response<News> response) {
                    if (checkResponseNotNull(response))
                        callback.onSuccess(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<News> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getNewsList(int page, final LoadNewsListCallback callback) {
        // Fetches one page of news. An empty list still counts as success here.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getNewsList(page).enqueue(new Callback<List<News>>() {
                @Override
                public void onResponse(Call<List<News>> call, Response<List<News>> response) {
                    if (checkResponseNotNull(response))
                        callback.onSuccess(response.body());
                    else
                        callback.onDataNotAvailable();
                }

                @Override
                public void onFailure(Call<List<News>> call, Throwable t) {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void getAuthProviders(@Nonnull final ProvidersCallback callback) {
        // The callback is marked @Nonnull and is used without a null check. Provider names arrive
        // as plain strings.
        LorvoVanAPI lorvoVanAPI = ServiceGenerator.createService(LorvoVanAPI.class, context);
        if (lorvoVanAPI != null){
            lorvoVanAPI.getAuthProviders().enqueue(new Callback<List<String>>() {
                @Override
                public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                    // A missing body or a failure goes to onError; an empty provider list is
                    // delivered through onSuccess.
                    if (checkResponseNotNull(response))
                        callback.onSuccess(response.body());
                    else
                        callback.onError();
                }

                @Override
                public void onFailure(Call<List<String>> call, Throwable t) {
                    callback.onError();
                }
            });
        }
    }

}
