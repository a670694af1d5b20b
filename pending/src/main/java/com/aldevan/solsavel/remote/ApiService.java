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

import is.f0_2;

import ln.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

import ov.o0_2;

import rv.c_2;
import rv.e_2;
import rv.f_2;
import rv.o_2;
import rv.t_2;
import rv.y_2;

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
    @o_2("papi_service_162v.php")
    l_2<o0_2<AddSolsavelReferralModel>> addReferral(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("USERID") String userId, @t_2("METHOD") String method, @t_2("build_version") String buildVersion, @t_2("referer") String referer, @t_2("model") String model, @t_2("version") String version, @t_2("platform") String platform, @t_2("manufacturer") String manufacturer, @t_2("name") String name, @t_2("email") String email, @t_2("mobile") String mobile, @t_2("location") String location, @t_2("lat") String lat, @t_2("lon") String lon, @t_2("subscription") String subscription, @t_2("subscription_start_date") String subscriptionStartDate, @t_2("subscription_order_id") String subscriptionOrderId);

    @o_2("papi_service_162v.php")
    l_2<o0_2<ButtonInfoModel>> buttonLinks(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("USERID") String userId, @t_2("ENCODING") String encoding, @t_2("METHOD") String method);

    /**
     * One of only three methods marked e_2, and its parameters use c_2 instead of t_2. A parameter
     * added here, to postOfflineEvents or to remindRefrralsApi should use c_2 to match.
     */
    @e_2
    @o_2("papi_service_162v.php")
    l_2<o0_2<f0_2>> contactSyncApi(@c_2("VERSION") String apiVersion, @c_2("APIKEY") String apiKey, @c_2("USERID") String userId, @c_2("ENCODING") String encoding, @c_2("METHOD") String method, @c_2("build_version") String buildVersion, @c_2("event_data") JSONArray eventData, @c_2("total_contacts") Integer totalContacts);

    /**
     * The only method whose annotation names no path. Its single argument, url, is its only input.
     */
    @f_2
    l_2<o0_2<f0_2>> downloadFileWithDynamicUrlSync(@y_2 String url);

    @o_2("papi_service_162v.php")
    l_2<o0_2<BannerStatusModel>> getAdBannerStatus(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId, @t_2("ad_type") String adType, @t_2("ad_server") String adServer, @t_2("build") String build);

    @o_2("papi_service_162v.php")
    l_2<o0_2<getVideoList<VideoBean>>> getAdd_DeleteList(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("video_language") String videoLanguage, @t_2("USERID") String userId, @t_2("uniq_id") String uniqId);

    @o_2("papi_service_162v.php")
    l_2<o0_2<audioListBean>> getAudioist(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId);

    /**
     * getChatVideos, getNYKVideos and getVideoList take the same arguments in the same order. They
     * differ only in the response model they declare.
     */
    @o_2("papi_service_162v.php")
    l_2<o0_2<ChatVideosEntity>> getChatVideos(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("video_language") String videoLanguage, @t_2("video_api_method") String videoApiMethod, @t_2("USERID") String userId, @t_2("start_from") Integer startFrom, @t_2("max_results") Integer maxResults, @t_2("search_tag") String searchTag, @t_2("primary_tag") String primaryTag);

    /**
     * Unlike the other paths, this one starts with "/" and ends with "?". It sends only do_action.
     */
    @f_2("/process_request.php?")
    l_2<o0_2<countriesModel>> getCountryCode(@t_2("do_action") String doAction);

    /**
     * Takes only an access_token. No VERSION, APIKEY or USERID is sent.
     */
    @f_2("me")
    l_2<o0_2<FacebookUserModel>> getFacebookUser(@t_2("access_token") String accessToken);

    /**
     * Has its own path and pages with start_from and max_results. Like the two ad callbacks below,
     * it sends no VERSION, APIKEY or USERID.
     */
    @o_2("plusyouclub_brands.php")
    l_2<o0_2<GiftCardModel>> getGiftcards(@t_2("do_action") String doAction, @t_2("brand_category") String brandCategory, @t_2("brand_discount") String brandDiscount, @t_2("brand_redeem") String brandRedeem, @t_2("language") String language, @t_2("start_from") Integer startFrom, @t_2("max_results") Integer maxResults);

    /**
     * Pages with start_from only. Unlike getVideoList, it takes no max_results.
     */
    @o_2("papi_service_162v.php")
    l_2<o0_2<getVideoList<VideoBean>>> getLIkeList(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("video_language") String videoLanguage, @t_2("USERID") String userId, @t_2("start_from") Integer startFrom);

    @o_2("papi_service_162v.php")
    l_2<o0_2<nykVideosEntity>> getNYKVideos(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("video_language") String videoLanguage, @t_2("video_api_method") String videoApiMethod, @t_2("USERID") String userId, @t_2("start_from") Integer startFrom, @t_2("max_results") Integer maxResults, @t_2("search_tag") String searchTag, @t_2("primary_tag") String primaryTag);

    @o_2("papi_service_162v.php")
    l_2<o0_2<PerformanceAdsModel>> getPerformanceAds(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId, @t_2("pos_id") String posId, @t_2("ad_tag") String adTag, @t_2("build") String build);

    @o_2("papi_service_162v.php")
    l_2<o0_2<PlusyouCampaignsModel>> getPlusyouCampaigns(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("USERID") String userId, @t_2("METHOD") String method, @t_2("search") String search);

    @o_2("papi_service_162v.php")
    l_2<o0_2<GetRewardsResonse>> getRewardsList(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId, @t_2("build") String build);

    /**
     * Declares GetSpamReportModel directly, without the o0_2 layer that most methods have. The
     * query and type go under the short keys q and t.
     */
    @o_2("papi_service_162v.php")
    l_2<GetSpamReportModel> getSpamReport(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("q") String query, @t_2("t") String type);

    @o_2("papi_service_162v.php")
    l_2<o0_2<primaryTagResponse>> getTagList(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId, @t_2("video_language") String videoLanguage, @t_2("video_api_method") String videoApiMethod, @t_2("tag_type") String tagType);

    @o_2("papi_service_162v.php")
    l_2<o0_2<UserRatingModel>> getUserRating(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId);

    /**
     * Overloaded. This one-argument form uses get_video_content_url.php and declares l_2<f0_2>.
     * The five-argument form below uses the shared path and declares GetShareLinkModel. Java picks
     * between them by argument count.
     */
    @o_2("get_video_content_url.php")
    l_2<f0_2> getVideoContentUrl(@t_2("share_url") String shareUrl);

    @o_2("papi_service_162v.php")
    l_2<GetShareLinkModel> getVideoContentUrl(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("share_url") String shareUrl);

    @o_2("papi_service_162v.php")
    l_2<o0_2<getVideoList<VideoBean>>> getVideoList(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("video_language") String videoLanguage, @t_2("video_api_method") String videoApiMethod, @t_2("USERID") String userId, @t_2("start_from") Integer startFrom, @t_2("max_results") Integer maxResults, @t_2("search_tag") String searchTag, @t_2("primary_tag") String primaryTag);

    @o_2("papi_service_162v.php")
    l_2<o0_2<VideosByCategories>> getVideosByCategories(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("USERID") String userId, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("video_api_method") String videoApiMethod, @t_2("video_language") String videoLanguage, @t_2("uniq_id") String uniqId);

    @o_2("papi_service_162v.php")
    l_2<o0_2<VideoImportOptionsModel>> getSolsavelImportOptions(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("USERID") String userId, @t_2("build_version") String buildVersion, @t_2("METHOD") String method);

    /**
     * onAdCLickCallback and onPixelURLhit take the same four arguments but use different paths, so
     * swapping the two calls sends each event to the other path.
     */
    @o_2("solsavel_adcb.php")
    l_2<f0_2> onAdCLickCallback(@t_2("google_ad_id") String googleAdId, @t_2("ad_id") String adId, @t_2("pos_id") String posId, @t_2("banner") String banner);

    @o_2("solsavel_adpx.php")
    l_2<f0_2> onPixelURLhit(@t_2("google_ad_id") String googleAdId, @t_2("ad_id") String adId, @t_2("pos_id") String posId, @t_2("banner") String banner);

    @o_2("papi_service_162v.php")
    l_2<f0_2> postAdStats(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId, @t_2("ad_tag") String adTag, @t_2("ad_request") String adRequest, @t_2("ad_status") String adStatus, @t_2("ad_view_duration") String adViewDuration);

    /**
     * event_data here is the only parameter in the interface declared with encoded = true. All
     * others keep the default.
     */
    @o_2("papi_service_162v.php")
    l_2<f0_2> postApiEvent(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("USERID") String userId, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("build_version") String buildVersion, @t_2("currency_code") String currencyCode, @t_2("event_name") String eventName, @t_2(encoded = true, value = "event_data") JSONObject eventData);

    /**
     * ad_served and ad_clicked are Integer and rejected_by_button is Boolean. These are boxed
     * types, so null is accepted where primitives would not allow it.
     */
    @o_2("papi_service_162v.php")
    l_2<f0_2> postCallDetails(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("USERID") String userId, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("call_length") String callLength, @t_2("call_type") String callType, @t_2("ad_served") Integer adServed, @t_2("ad_url") String adUrl, @t_2("ad_clicked") Integer adClicked, @t_2("cd") String cd, @t_2("formatted_cd") String formattedCd, @t_2("pd") String pd, @t_2("video_id") String videoId, @t_2("rejected_by_button") Boolean rejectedByButton);

    @o_2("papi_service_162v.php")
    l_2<f0_2> postContentCompleted(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("USERID") String userId, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("uniq_id") String uniqId, @t_2("video_language") String videoLanguage, @t_2("viewed_video_length") Long viewedVideoLength, @t_2("total_video_length") Long totalVideoLength);

    @e_2
    @o_2("papi_service_162v.php")
    l_2<f0_2> postOfflineEvents(@c_2("VERSION") String apiVersion, @c_2("APIKEY") String apiKey, @c_2("USERID") String userId, @c_2("ENCODING") String encoding, @c_2("METHOD") String method, @c_2("build_version") String buildVersion, @c_2("event_data") JSONArray eventData);

    @e_2
    @o_2("papi_service_162v.php")
    l_2<o0_2<PerformanceAdsModel>> remindRefrralsApi(@c_2("VERSION") String apiVersion, @c_2("APIKEY") String apiKey, @c_2("ENCODING") String encoding, @c_2("METHOD") String method, @c_2("USERID") String userId, @c_2("build_version") String buildVersion, @c_2("referral_id") String referralId, @c_2("sender_name") String senderName, @c_2("remind_text") String remindText);

    @o_2("papi_service_162v.php")
    l_2<f0_2> sendNotificationToken(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("USERID") String userId, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("notification_id") String notificationId, @t_2("build_version") String buildVersion);

    /**
     * All sixteen arguments are String, including lat and lon, so a swapped pair compiles without
     * complaint.
     */
    @o_2("papi_service_162v.php")
    l_2<o0_2<userInfoResponse>> setUserInfo(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("USERID") String userId, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("name") String name, @t_2("email") String email, @t_2("mobile") String mobile, @t_2("model") String model, @t_2("lat") String lat, @t_2("lon") String lon, @t_2("platform") String platform, @t_2("version") String version, @t_2("manufacturer") String manufacturer, @t_2("uuid") String uuid, @t_2("serial") String serial);

    @o_2("papi_service_162v.php")
    l_2<o0_2<UserRatingModel>> setUserRating(@t_2("VERSION") String apiVersion, @t_2("APIKEY") String apiKey, @t_2("ENCODING") String encoding, @t_2("METHOD") String method, @t_2("USERID") String userId, @t_2("doaction") String doAction, @t_2("rating") String rating);
}
