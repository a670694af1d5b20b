package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, kept in one SharedPreferences file. The first commit names it
 * prefs/preferences/e6/app.holder/app.io PreferenceStore as well; all point here.
 */
public class PreferenceStore {
    public final Context context;
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences sharedPreferences;

    public final String KEY_PURCHASED = "is_purchased";
    public final String TOKEN_KEY = "fcm_token";
    public final String ICON_KEY = "button_icon";
    public final String TITLE_KEY = "button_title";
    public final String LINK_KEY = "button_link";
    public final String urlNameKey = ICON_KEY;
    public final String urlTextKey = TITLE_KEY;
    public final String urlLinkKey = LINK_KEY;
    public final String dataModeKey = "dark_mode";
    public final String blockListFetchedKey = "block_list_fetched";
    public final String textOverlayKey = "text_overlay";
    public final String prefKey = textOverlayKey;
    public final String key = "whatsapp_status_tree";
    public final String onboardingDoneKey = "onboarding_done";
    public final String onboardingMenuDoneKey = "onboarding_menu_done";
    public final String welcomeShownKey = "welcome_shown";
    public final String consentKey = "contact_consent";
    public final String screenViewKey = "contact_consent_screen_viewed";
    public final String introCompletedKey = "intro_completed";
    public final String latitudeKey = "latitude";
    public final String longitudeKey = "longitude";
    public final String primaryKey = latitudeKey;
    public final String secondaryKey = longitudeKey;

    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("com.aldevan.solsavel.ringtone", Context.MODE_PRIVATE);
        this.prefs = preferences;
        this.sharedPreferences = preferences;
    }

    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    /**
     * The same user id as getUserId: the callers send both as the user's id (a like is added with
     * this one and listed with getUserId).
     */
    public String getDeviceId() {
        return getUserId();
    }

    public String getCountryId() {
        return preferences.getString("country_id", "");
    }

    public String getToken() {
        return preferences.getString(TOKEN_KEY, "");
    }

    public String getImei() {
        return preferences.getString("imei", "");
    }

    public String getGender() {
        return preferences.getString("gender", "");
    }

    public String getImportOptionsJson() {
        return preferences.getString("video_import_options", null);
    }

    public String getVideoImportOptions() {
        return getImportOptionsJson();
    }

    public String getStoredValue() {
        return preferences.getString("stored_value", "");
    }

    public void save(String value) {
        preferences.edit().putString("stored_value", value).apply();
    }

    public void saveVideoId(String videoId) {
        preferences.edit().putString("video_id", videoId).apply();
    }

    /** The user id the back end gave this device (ADD_USER's reply); getUserId reads it. */
    public void saveUserId(String userId) {
        preferences.edit().putString("user_id", userId).apply();
    }

    public boolean isContactConsentAccepted() {
        return preferences.getBoolean(consentKey, false);
    }

    public boolean isContactConsentGiven() {
        return isContactConsentAccepted();
    }

    public boolean isPrimaryFlagSet() {
        return isContactConsentAccepted();
    }

    public boolean hasCompletedSetup() {
        return isContactConsentAccepted();
    }

    public boolean isOnboardingDone() {
        return isContactConsentAccepted();
    }

    /** Skipped consent is stored as false under consentKey; never asked leaves the key unset. */
    public boolean isContactConsentDeclined() {
        return preferences.contains(consentKey) && !preferences.getBoolean(consentKey, false);
    }

    public boolean isSecondaryFlagSet() {
        return isContactConsentDeclined();
    }

    public boolean hasSkippedSetup() {
        return isContactConsentDeclined();
    }

    public boolean isOnboardingSkipped() {
        return isContactConsentDeclined();
    }

    public boolean isDarkTheme() {
        return preferences.getBoolean(dataModeKey, false);
    }

    public boolean isDarkMode() {
        return isDarkTheme();
    }

    public boolean isShownOfferBadge() {
        return preferences.getBoolean("shown_offer_badge", false);
    }

    public void setShownOfferBadge(boolean shown) {
        preferences.edit().putBoolean("shown_offer_badge", shown).apply();
    }

    /** The start's purchase check (billing.SaveFlagCoroutine) stores the paid state. */
    public void setEnabled(boolean enabled) {
        setPurchased(enabled);
    }

    public void setIsLocationConsent(boolean consent) {
        preferences.edit().putBoolean("location_consent", consent).apply();
    }

    public void setPurchased(boolean purchased) {
        preferences.edit().putBoolean(KEY_PURCHASED, purchased).apply();
    }

    /** Records that the default-dialer request was answered without the role. */
    public void update() {
        preferences.edit().putBoolean("default_dialer_declined", true).apply();
    }

    public void refresh(String value) {
        preferences.edit().putString("refreshed", value).apply();
    }
}
