package com.aldevan.solsavel.remote;

import com.aldevan.solsavel.model.AddSolsavelReferralModel;
import com.aldevan.solsavel.model.BannerStatusModel;
import com.aldevan.solsavel.model.ButtonInfoModel;
import com.aldevan.solsavel.model.ChatVideosEntity;
import com.aldevan.solsavel.model.FacebookUserModel;
import com.aldevan.solsavel.model.GetRewardsResonse;
import com.aldevan.solsavel.model.GetShareLinkModel;
import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.model.GiftCardModel;
import com.aldevan.solsavel.model.ShareEarnRedeemModel;
import com.aldevan.solsavel.model.PerformanceAdsModel;
import com.aldevan.solsavel.model.PlusyouCampaignsModel;
import com.aldevan.solsavel.model.UserRatingModel;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.model.VideoImportOptionsModel;
import com.aldevan.solsavel.model.VideosByCategories;
import com.aldevan.solsavel.model.audioListBean;
import com.aldevan.solsavel.model.countriesModel;
import com.aldevan.solsavel.model.getVideoList;
import com.aldevan.solsavel.model.nykVideosEntity;
import com.aldevan.solsavel.model.primaryTagResponse;
import com.aldevan.solsavel.model.userInfoResponse;

import okhttp3.ResponseBody;

import io.reactivex.Single;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Most methods share the "papi_service_162v.php" path and send VERSION, APIKEY, ENCODING and
 * METHOD. The order of USERID and ENCODING differs between methods (compare addReferral and
 * buttonLinks), so match arguments by parameter name rather than copying a neighbour's call.
 */
public interface ApiService {
    /**
     * All twenty arguments are String, so a misplaced value still compiles; check each one against
     * its parameter name.
     */
    @POST("papi_service_162v.php")
    Single<Response<AddSolsavelReferralModel>> addReferral(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("USERID") String userId, @Query("METHOD") String method, @Query("build_version") String buildVersion, @Query("referer") String referer, @Query("model") String model, @Query("version") String version, @Query("platform") String platform, @Query("manufacturer") String manufacturer, @Query("name") String name, @Query("email") String email, @Query("mobile") String mobile, @Query("location") String location, @Query("lat") String lat, @Query("lon") String lon, @Query("subscription") String subscription, @Query("subscription_start_date") String subscriptionStartDate, @Query("subscription_order_id") String subscriptionOrderId);

    @POST("papi_service_162v.php")
    Single<Response<ButtonInfoModel>> buttonLinks(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("USERID") String userId, @Query("ENCODING") String encoding, @Query("METHOD") String method);

    /**
     * One of only three methods marked @FormUrlEncoded, and its parameters use @Field instead of @Query. A parameter
     * added here, to postOfflineEvents or to remindRefrralsApi should use @Field to match.
     */
    @FormUrlEncoded
    @POST("papi_service_162v.php")
    Single<Response<ResponseBody>> contactSyncApi(@Field("VERSION") String apiVersion, @Field("APIKEY") String apiKey, @Field("USERID") String userId, @Field("ENCODING") String encoding, @Field("METHOD") String method, @Field("build_version") String buildVersion, @Field("event_data") JSONArray eventData, @Field("total_contacts") Integer totalContacts);

    /**
     * The only method whose annotation names no path. Its single argument, url, is its only input.
     */
    @GET
    Single<Response<ResponseBody>> downloadFileWithDynamicUrlSync(@Url String url);

    @POST("papi_service_162v.php")
    Single<Response<BannerStatusModel>> getAdBannerStatus(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId, @Query("ad_type") String adType, @Query("ad_server") String adServer, @Query("build") String build);

    @POST("papi_service_162v.php")
    Single<Response<getVideoList<VideoBean>>> getAdd_DeleteList(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("video_language") String videoLanguage, @Query("USERID") String userId, @Query("uniq_id") String uniqId);

    @POST("papi_service_162v.php")
    Single<Response<audioListBean>> getAudioist(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId);

    /**
     * getChatVideos, getNYKVideos and getVideoList take the same arguments in the same order. They
     * differ only in the response model they declare.
     */
    @POST("papi_service_162v.php")
    Single<Response<ChatVideosEntity>> getChatVideos(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("video_language") String videoLanguage, @Query("video_api_method") String videoApiMethod, @Query("USERID") String userId, @Query("start_from") Integer startFrom, @Query("max_results") Integer maxResults, @Query("search_tag") String searchTag, @Query("primary_tag") String primaryTag);

    /**
     * Unlike the other paths, this one starts with "/" and ends with "?". It sends only do_action.
     */
    @GET("/process_request.php?")
    Single<Response<countriesModel>> getCountryCode(@Query("do_action") String doAction);

    /**
     * Takes only an access_token. No VERSION, APIKEY or USERID is sent.
     */
    @GET("me")
    Single<Response<FacebookUserModel>> getFacebookUser(@Query("access_token") String accessToken);

    /**
     * Has its own path and pages with start_from and max_results. Like the two ad callbacks below,
     * it sends no VERSION, APIKEY or USERID.
     */
    @POST("plusyouclub_brands.php")
    Single<Response<GiftCardModel>> getGiftcards(@Query("do_action") String doAction, @Query("brand_category") String brandCategory, @Query("brand_discount") String brandDiscount, @Query("brand_redeem") String brandRedeem, @Query("language") String language, @Query("start_from") Integer startFrom, @Query("max_results") Integer maxResults);

    /**
     * Redeems the share-and-earn earnings of a logged-in user (uid and session) for one gift card;
     * the reply carries the redeem type and the coins or the coupon code.
     */
    @POST("plusyouclub_redeem.php")
    Single<Response<ShareEarnRedeemModel>> redeemGiftCard(@Query("uid") String uid, @Query("session_value") String sessionValue, @Query("brand_name") String brandName);

    /**
     * Pages with start_from only. Unlike getVideoList, it takes no max_results.
     */
    @POST("papi_service_162v.php")
    Single<Response<getVideoList<VideoBean>>> getLIkeList(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("video_language") String videoLanguage, @Query("USERID") String userId, @Query("start_from") Integer startFrom);

    @POST("papi_service_162v.php")
    Single<Response<nykVideosEntity>> getNYKVideos(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("video_language") String videoLanguage, @Query("video_api_method") String videoApiMethod, @Query("USERID") String userId, @Query("start_from") Integer startFrom, @Query("max_results") Integer maxResults, @Query("search_tag") String searchTag, @Query("primary_tag") String primaryTag);

    @POST("papi_service_162v.php")
    Single<Response<PerformanceAdsModel>> getPerformanceAds(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId, @Query("pos_id") String posId, @Query("ad_tag") String adTag, @Query("build") String build);

    @POST("papi_service_162v.php")
    Single<Response<PlusyouCampaignsModel>> getPlusyouCampaigns(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("USERID") String userId, @Query("METHOD") String method, @Query("search") String search);

    @POST("papi_service_162v.php")
    Single<Response<GetRewardsResonse>> getRewardsList(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId, @Query("build") String build);

    /**
     * Declares GetSpamReportModel directly, without the Response layer that most methods have. The
     * query and type go under the short keys q and t.
     */
    @POST("papi_service_162v.php")
    Single<GetSpamReportModel> getSpamReport(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("q") String query, @Query("t") String type);

    /** The numbers the back end blocks as spam (BlockListAPIWorker); an HTTP error ends in onError. */
    @POST("papi_service_162v.php")
    Single<com.google.gson.JsonObject> getBlockList(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId);

    @POST("papi_service_162v.php")
    Single<Response<primaryTagResponse>> getTagList(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId, @Query("video_language") String videoLanguage, @Query("video_api_method") String videoApiMethod, @Query("tag_type") String tagType);

    @POST("papi_service_162v.php")
    Single<Response<UserRatingModel>> getUserRating(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId);

    /**
     * Overloaded. This one-argument form uses get_video_content_url.php and declares Single<ResponseBody>.
     * The five-argument form below uses the shared path and declares GetShareLinkModel. Java picks
     * between them by argument count.
     */
    @POST("get_video_content_url.php")
    Single<ResponseBody> getVideoContentUrl(@Query("share_url") String shareUrl);

    @POST("papi_service_162v.php")
    Single<GetShareLinkModel> getVideoContentUrl(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("share_url") String shareUrl);

    @POST("papi_service_162v.php")
    Single<Response<getVideoList<VideoBean>>> getVideoList(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("video_language") String videoLanguage, @Query("video_api_method") String videoApiMethod, @Query("USERID") String userId, @Query("start_from") Integer startFrom, @Query("max_results") Integer maxResults, @Query("search_tag") String searchTag, @Query("primary_tag") String primaryTag);

    @POST("papi_service_162v.php")
    Single<Response<VideosByCategories>> getVideosByCategories(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("USERID") String userId, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("video_api_method") String videoApiMethod, @Query("video_language") String videoLanguage, @Query("uniq_id") String uniqId);

    @POST("papi_service_162v.php")
    Single<Response<VideoImportOptionsModel>> getSolsavelImportOptions(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("USERID") String userId, @Query("build_version") String buildVersion, @Query("METHOD") String method);

    /**
     * onAdCLickCallback and onPixelURLhit take the same four arguments but use different paths, so
     * swapping the two calls sends each event to the other path.
     */
    @POST("solsavel_adcb.php")
    Single<ResponseBody> onAdCLickCallback(@Query("google_ad_id") String googleAdId, @Query("ad_id") String adId, @Query("pos_id") String posId, @Query("banner") String banner);

    @POST("solsavel_adpx.php")
    Single<ResponseBody> onPixelURLhit(@Query("google_ad_id") String googleAdId, @Query("ad_id") String adId, @Query("pos_id") String posId, @Query("banner") String banner);

    @POST("papi_service_162v.php")
    Single<ResponseBody> postAdStats(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId, @Query("ad_tag") String adTag, @Query("ad_request") String adRequest, @Query("ad_status") String adStatus, @Query("ad_view_duration") String adViewDuration);

    /**
     * event_data here is the only parameter in the interface declared with encoded = true. All
     * others keep the default.
     */
    @POST("papi_service_162v.php")
    Single<ResponseBody> postApiEvent(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("USERID") String userId, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("build_version") String buildVersion, @Query("currency_code") String currencyCode, @Query("event_name") String eventName, @Query(encoded = true, value = "event_data") JSONObject eventData);

    /**
     * ad_served and ad_clicked are Integer and rejected_by_button is Boolean. These are boxed
     * types, so null is accepted where primitives would not allow it.
     */
    @POST("papi_service_162v.php")
    Single<ResponseBody> postCallDetails(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("USERID") String userId, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("call_length") String callLength, @Query("call_type") String callType, @Query("ad_served") Integer adServed, @Query("ad_url") String adUrl, @Query("ad_clicked") Integer adClicked, @Query("cd") String cd, @Query("formatted_cd") String formattedCd, @Query("pd") String pd, @Query("video_id") String videoId, @Query("rejected_by_button") Boolean rejectedByButton);

    @POST("papi_service_162v.php")
    Single<ResponseBody> postContentCompleted(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("USERID") String userId, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("uniq_id") String uniqId, @Query("video_language") String videoLanguage, @Query("viewed_video_length") Long viewedVideoLength, @Query("total_video_length") Long totalVideoLength);

    @FormUrlEncoded
    @POST("papi_service_162v.php")
    Single<ResponseBody> postOfflineEvents(@Field("VERSION") String apiVersion, @Field("APIKEY") String apiKey, @Field("USERID") String userId, @Field("ENCODING") String encoding, @Field("METHOD") String method, @Field("build_version") String buildVersion, @Field("event_data") JSONArray eventData);

    @FormUrlEncoded
    @POST("papi_service_162v.php")
    Single<Response<PerformanceAdsModel>> remindRefrralsApi(@Field("VERSION") String apiVersion, @Field("APIKEY") String apiKey, @Field("ENCODING") String encoding, @Field("METHOD") String method, @Field("USERID") String userId, @Field("build_version") String buildVersion, @Field("referral_id") String referralId, @Field("sender_name") String senderName, @Field("remind_text") String remindText);

    @POST("papi_service_162v.php")
    Single<ResponseBody> sendNotificationToken(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("USERID") String userId, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("notification_id") String notificationId, @Query("build_version") String buildVersion);

    /**
     * All sixteen arguments are String, including lat and lon, so a swapped pair compiles without
     * complaint.
     */
    @POST("papi_service_162v.php")
    Single<Response<userInfoResponse>> setUserInfo(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("USERID") String userId, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("name") String name, @Query("email") String email, @Query("mobile") String mobile, @Query("model") String model, @Query("lat") String lat, @Query("lon") String lon, @Query("platform") String platform, @Query("version") String version, @Query("manufacturer") String manufacturer, @Query("uuid") String uuid, @Query("serial") String serial);

    @POST("papi_service_162v.php")
    Single<Response<UserRatingModel>> setUserRating(@Query("VERSION") String apiVersion, @Query("APIKEY") String apiKey, @Query("ENCODING") String encoding, @Query("METHOD") String method, @Query("USERID") String userId, @Query("doaction") String doAction, @Query("rating") String rating);
}
