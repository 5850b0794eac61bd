/*
 * Obtains one location fix through TencentLocationManager. start registers this listener and
 * remembers a task; onLocationChanged stores the first successful result, runs the task and stops;
 * stop unregisters the listener and clears the task. requestLocation builds on this by saving the
 * fix through RegionPrefs and passing it to a callback as a LatLng.
 */
package app.data;

import android.content.Context;

import d.j.a.a.TencentLocation;
import d.j.a.a.TencentLocationListener;
import d.j.a.a.TencentLocationManager;
import d.j.a.a.TencentLocationRequest;
import d.j.b.a.a.l.LatLng;

/**
 * GPS定位模块
 */
public class LocationProvider implements TencentLocationListener {
    private boolean started;

    private Context context;
    private Runnable pendingTask;

    public boolean isStarted() {
        return started;
    }

    private TencentLocation location;
    private int status;

    public LocationProvider(Context context) {
        this.context = context;
    }

    public interface LocationCallback {
        void onLocation(LatLng location);
    }

    /**
     * status starts at 0 and changes only on success, so before any fix this returns the
     * still-null location.
     */
    public TencentLocation getLocation() {
        // 0 表示定位成功
        if (status == 0) {
            return location;
        }
        return null;
    }

    public void requestLocation(final LocationCallback callback) {
        start(new Runnable() {
            @Override
            public void run() {
                TencentLocation loc = getLocation();
                RegionPrefs.setLatitude(loc.d());
                RegionPrefs.setLongitude(loc.e());

                if (callback != null && loc != null)
                    callback.onLocation(new LatLng(loc.d(), loc.e()));
            }
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Non-zero codes are ignored and the listener stays registered, waiting for a later
        // update.
        if (error == 0) {
            status = error;
            location = tencentLocation;
            // The task runs before stop because stop clears pendingTask.
            if (pendingTask != null)
                pendingTask.run();
            stop();
        }
    }

    @Override
    public void onStatusUpdate(String name, int statusCode, String description) {
    }

    public void start(Runnable pendingTask) {
        // While a request is running, further calls are ignored along with their tasks, so only
        // the first caller's task runs.
        if (!started) {
            started = true;
            this.pendingTask = pendingTask;

            TencentLocationRequest request = TencentLocationRequest.h();
            request.a(5000L);
            request.a(true);
            request.a(4);
            TencentLocationManager.a(context).a(request, this);
        }
    }

    public void stop(){
        if (started) {
            TencentLocationManager.a(context).a(this);
            started = false;
            pendingTask = null;
        }
    }
}
