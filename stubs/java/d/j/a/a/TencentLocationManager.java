// Stand-in for the location SDK's manager: takes GPS fixes from Android's LocationManager and
// place names from Android's Geocoder.
package d.j.a.a;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TencentLocationManager {
    // One per application context, so a later a(context) finds what an earlier one started.
    private static final Map<Context, TencentLocationManager> managers = new HashMap<>();
    private final Map<TencentLocationListener, LocationListener> registered = new HashMap<>();
    private final LocationManager manager;
    // The one geocoder that names every fix (a test feeds it through its shadow).
    public final Geocoder geocoder;

    private TencentLocationManager(Context app) {
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(app);
    }

    public static TencentLocationManager a(Context context) {
        Context app = context.getApplicationContext();
        TencentLocationManager found = managers.get(app);
        if (found == null) {
            found = new TencentLocationManager(app);
            managers.put(app, found);
        }
        return found;
    }

    public int a(TencentLocationRequest request, final TencentLocationListener listener) {
        LocationListener onFix = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                listener.onLocationChanged(new Fix(fix, place(fix)), 0, "ok");
            }
        };
        registered.put(listener, onFix);
        // Only the request's interval is read here, and every fix is named through the geocoder;
        // in the SDK the request level decides which place names come with a fix.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0, onFix,
                Looper.getMainLooper());
        // Always 0 here, while the SDK returns a nonzero code when updates cannot be started.
        return 0;
    }

    public void a(TencentLocationListener listener) {
        LocationListener onFix = registered.remove(listener);
        if (onFix != null) {
            manager.removeUpdates(onFix);
        }
    }

    private Address place(Location fix) {
        try {
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                return found.get(0);
            }
        } catch (IOException e) {
            // no names then
        }
        return new Address(Locale.getDefault());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static final class Fix implements TencentLocation {
        private final Location fix;
        private final Address place;

        Fix(Location fix, Address place) {
            this.fix = fix;
            this.place = place;
        }

        public double d() {
            return fix.getLatitude();
        }

        public double e() {
            return fix.getLongitude();
        }

        public String f() {
            return text(place.getAddressLine(0));
        }

        public String h() {
            return fix.getProvider();
        }

        public String i() {
            return text(place.getLocality());
        }

        public String k() {
            return text(place.getSubLocality());
        }

        public float l() {
            return fix.getAccuracy();
        }

        public String m() {
            return text(place.getPostalCode());
        }

        public String n() {
            return text(place.getAdminArea());
        }
    }
}
