/*
 * Supplies Flutter with one native map view that is built on demand, kept in a static field and
 * torn down when Flutter drops it. The factory makes a single PlatformView and returns it for
 * every create call, whatever the view id. getView and onFlutterViewAttached build the map if
 * needed and resume it. dispose and onFlutterViewDetached pause, stop and destroy it, then clear
 * the field so the next request builds a fresh map.
 */
package app.flutter.platform;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.NonNull;

import com.melsanor.map.app.ui.widget.TencentMapView;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class MapViewFactory extends PlatformViewFactory {


    /**
     * Read by the plugin to load and remove markers. It is null whenever no map has been built or
     * after teardown.
     */
    public static TencentMapView sharedMapView;
    PlatformView platformView = null;
    public MapViewFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    /**
     * Builds the map only when none exists, sizing it to fill its parent, giving it a white
     * background and starting location lookup.
     */
    private void ensureMapView(Context ctx) {
        if (sharedMapView == null) {
            sharedMapView = new TencentMapView(ctx);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            sharedMapView.setLayoutParams(params);
            sharedMapView.setBackgroundColor(Color.WHITE);
            sharedMapView.locate();

        }

    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        Log.e("flutter test", "create View == " + sharedMapView );

        if (platformView == null) {
            platformView = new PlatformView() {

                @Override
                public View getView() {
                    ensureMapView(context);
                    Log.e("flutter test", "getView" + sharedMapView );
                    sharedMapView.onResume();
                    return sharedMapView;
                }

                @Override
                public void dispose() {
                    Log.e("flutter test", "dispose" );
                    if (sharedMapView == null) {
                        return;
                    } else {
                        sharedMapView.onPause();
                        sharedMapView.onStop();
                        sharedMapView.onDestroy();
                        // Clearing the field after destroy keeps a later getView from handing back
                        // a destroyed map.
                        sharedMapView = null;
                    }
                }

                @Override
                public void onFlutterViewAttached(@NonNull View flutterView) {
                    Log.e("flutter test", "onFlutterViewAttached" );
                    ensureMapView(context);
                    sharedMapView.onStart();
                    sharedMapView.onResume();
                    sharedMapView.onViewAttached();
                }

                @Override
                public void onFlutterViewDetached() {
                    Log.e("flutter test", "onFlutterViewDetached" );
                    if (sharedMapView == null) {
                        return;
                    } else {
                        sharedMapView.onPause();
                        sharedMapView.onStop();
                        sharedMapView.onDestroy();

                        sharedMapView = null;
                    }
                }
            };
        }
        return platformView;

    }
}
