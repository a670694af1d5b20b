package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.aldevan.solsavel.ringtone.location.CountryDetector;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeResolverTest {

    private Application app;
    private ShadowTelephonyManager phone;
    private Locale locale;

    @Before
    public void setUp() {
        ServiceHelper.instance = null;
        locale = Locale.getDefault();
        app = RuntimeEnvironment.getApplication();
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @After
    public void tearDown() {
        ServiceHelper.instance = null;
        Locale.setDefault(locale);
    }

    /** Job 84: the country comes from the network, else the stored location country, else the SIM, else the locale, in upper case. */
    @Test
    public void takesTheFirstSourceThatKnowsTheCountry() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_current_country", "fr").commit();
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setNetworkCountryIso("in");
        phone.setSimCountryIso("gb");
        Locale.setDefault(new Locale("de", "DE"));

        assertEquals("IN", CountryCodeResolver.getCountryCode(app));
        phone.setNetworkCountryIso("");
        assertEquals("FR", CountryCodeResolver.getCountryCode(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        assertEquals("GB", CountryCodeResolver.getCountryCode(app));
        phone.setSimCountryIso("");
        assertEquals("DE", CountryCodeResolver.getCountryCode(app));
    }

    /** Job 84: a non-GSM phone skips the network country; the stored country needs the location permission; no source at all gives US. */
    @Test
    public void skipsSourcesItMayNotUse() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference_current_country", "fr").commit();
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        phone.setNetworkCountryIso("in");
        phone.setSimCountryIso("");
        Locale.setDefault(new Locale("de", "DE"));
        assertEquals("DE", CountryCodeResolver.getCountryCode(app));

        Locale.setDefault(new Locale("de"));
        assertEquals("US", CountryCodeResolver.getCountryCode(app));
    }

    /** Job 84: with the location permission, location updates reach the country detector's receiver, which stores the location country. */
    @Test
    public void locationUpdatesReachTheCountryDetector() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ServiceHelper.getInstance(app);
        Location here = new Location(LocationManager.PASSIVE_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals(CountryDetector.LocationChangedReceiver.class.getName(), update.getComponent().getClassName());
        assertTrue(update.hasExtra(LocationManager.KEY_LOCATION_CHANGED));
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(update, 0).size());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
