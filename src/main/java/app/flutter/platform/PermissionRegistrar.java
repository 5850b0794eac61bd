/*
 * Sets up native map support for a Flutter activity. register stores the activity in a static
 * field that the plugin later reads, registers the map view factory with the engine, and asks the
 * user for coarse location and external storage write permissions through the Acp library.
 */
package app.flutter.platform;

import android.Manifest;
import android.annotation.SuppressLint;
import android.util.Log;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.List;

public class PermissionRegistrar {

    public static FlutterActivity activity;

    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @SuppressLint("NewApi")
    public PermissionRegistrar(FlutterEngine engine, FlutterActivity activity) {
        // Stored before the request below, which reads this static field to get the activity to
        // ask from.
        PermissionRegistrar.activity = activity;
        ViewFactoryRegistrar.registerViews(engine);
        requestPermissions();
    }



    private void requestPermissions() {


        // 申请多个权限。
        Acp acp = Acp.getInstance(activity);
        AcpOptions.Builder options = new AcpOptions.Builder();
        options.setPermissions(permissions);
        acp.request(options.build(), new AcpListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    public static void register(FlutterEngine engine, FlutterActivity activity) {
        Log.e("plugin", "registerWith");
        new PermissionRegistrar(engine, activity);

    }
}
