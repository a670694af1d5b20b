/*
 * Builds the About preference screen: setupPreferences inflates the about XML, links the licenses
 * row to LicenseMenuActivity and fills titles and summaries on the build version, licenses,
 * privacy policy and terms rows. The banner preference found there is kept in a field so
 * onDestroyView can destroy its ad view, which only happens if setupPreferences ran first.
 * onViewCreated sets the fragment's background and pushes the string "About Us" into a
 * LazyStoreHolder view model scoped to the hosting activity.
 */
package app.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ui2.AboutBannerAdObserver;

import androidx.collection.SimpleArrayMap;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.about.BannerAdCustomPreference;
import com.aldevan.solsavel.ringtone.about.CustomPreference;
import com.aldevan.solsavel.ringtone.about.LicenseMenuActivity;
import com.aldevan.solsavel.view.AboutBannerAdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import androidx.core.content.ContextCompat;

import preference.BasePreferenceFragment;

import videolist.LazyStoreHolder;
import videolist.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public class AboutFragment extends BasePreferenceFragment {
    /**
     * Set by setupPreferences from the banner_ad_key preference and read in onDestroyView; it
     * stays null until setup runs, and onDestroyView tolerates that.
     */
    public BannerAdCustomPreference bannerAdPreference;

    public AboutFragment() {
        new AtomicReference<>();
        new SimpleArrayMap();
        new ArrayList<>();
        new WeakReference<>(this);
    }

    @Override
    public final void setupPreferences() {
        addPreferencesFromResource(R.xml.about_phone_fragment);

        // Targets LicenseMenuActivity; attaching it as the licenses preference's intent makes
        // tapping that row start the activity.
        final Intent licenseIntent = new Intent(getActivity().getApplicationContext(), LicenseMenuActivity.class);
        final Resources resources = getResources();
        findPreference(getString(R.string.open_source_licenses_key)).setIntent(licenseIntent);

        bannerAdPreference = (BannerAdCustomPreference) findPreference(resources.getString(R.string.banner_ad_key));
        CustomPreference buildVersionPreference = (CustomPreference) findPreference(resources.getString(R.string.build_version_key));
        Context activity = getActivity();
        String versionStr = "";
        try {
            // Reads the versionName of this app's own package; flags 0 asks for no extra package
            // details.
            versionStr = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The version stays empty and its preference keeps its defaults.
        }
        // TextUtils.isEmpty treats a null versionName as empty too, so only a real version string
        // overrides the row's title and summary.
        if (!TextUtils.isEmpty(versionStr)) {
            String string = resources.getString(R.string.build_version_label);
            // Fails fast if the label resolved to null before it is stored as the title; the same
            // guard precedes every titleText assignment below.
            Intrinsics.checkNotNullParameter(string, "mTitletext");
            buildVersionPreference.titleText = string;
            buildVersionPreference.summaryText = versionStr;
        }
        CustomPreference openSourcePref = (CustomPreference) findPreference(resources.getString(
                R.string.open_source_licenses_key));
        String titleText = resources.getString(R.string.licenseActivityLabel);
        String summaryText = resources.getString(R.string.open_source_license_detail_label);
        Intrinsics.checkNotNullParameter(titleText, "mTitletext");
        openSourcePref.titleText = titleText;
        openSourcePref.summaryText = summaryText;
        CustomPreference privacyPolictyPref = (CustomPreference) findPreference(resources.getString(
                R.string.privacy_policy_key));
        String privacyPolicyLabel = resources.getString(
                R.string.privacy_policy_label);
        Intrinsics.checkNotNullParameter(privacyPolicyLabel, "mTitletext");
        privacyPolictyPref.titleText = privacyPolicyLabel;
        // The privacy policy and terms rows get a title with a null summary, unlike the version
        // and licenses rows.
        privacyPolictyPref.summaryText = null;
        CustomPreference termsPref = (CustomPreference) findPreference(
                resources.getString(R.string.terms_of_service_key));
        String termsOfServiceLabel = resources.getString(R.string.terms_of_service_label);
        Intrinsics.checkNotNullParameter(termsOfServiceLabel, "mTitletext");
        termsPref.titleText = termsOfServiceLabel;
        termsPref.summaryText = null;
    }

    @Override
    public final android.content.Context getContext() {
        return getActivity();
    }

    @Override
    public final void onDestroyView() {
        // Destroys the banner's AboutBannerAdView only when both the preference and its binding
        // hold one, and does so before super.onDestroyView runs.
        BannerAdCustomPreference bannerAdCustomPreference = this.bannerAdPreference;
        if (bannerAdCustomPreference != null) {
            AboutBannerAdObserver bannerBindingForPrefs = bannerAdCustomPreference.bannerBinding;
            AboutBannerAdView bannerAdView = null;
            if ((bannerBindingForPrefs != null ? bannerBindingForPrefs.view : null) != null) {
                if (bannerBindingForPrefs != null) {
                    bannerAdView = bannerBindingForPrefs.view;
                }
                bannerAdView.destroy();
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view2, Bundle bundle) {
        super.onViewCreated(view2, bundle);
        if (getActivity() != null) {
            view2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_top_corner));
        }
        // The view model comes from the activity's ViewModelStore, so the value set below is
        // shared with any other code reading LazyStoreHolder from that activity.
        LazyStoreHolder vi = (LazyStoreHolder) new ViewModelProvider(getActivity().getViewModelStore(),
                new ViewModelFactory(new LazyStoreHolder())).get(LazyStoreHolder.class);
        vi.getStore().setValue("About Us");
    }
}
