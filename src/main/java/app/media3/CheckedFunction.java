package app.media3;

import java.io.IOException;

/** Looks up the country code of a location (a Geocoder lookup that may fail with IOException). */
public interface CheckedFunction {
    Object getCountryCode2(Object geoLocation) throws IOException;
}
