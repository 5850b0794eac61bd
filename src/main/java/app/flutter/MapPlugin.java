/*
 * Bridges a Flutter app to native map screens over a method channel. Calls from Dart open the
 * address display or address picking activities, reload or remove markers on the shared map view,
 * report the saved location, or send the app to the background. Results return as a direct reply
 * to each call. The picker screens also report through static listeners, which invoke Dart methods
 * on the same static channel, so onAttachedToEngine must run before any listener fires.
 */
package app.flutter;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.melsanor.map.app.ui.activity.AMainAddressMapHome;
import com.melsanor.map.app.ui.activity.AMapAddressShow;

import app.context.ContextHolder;
import app.data.RegionPrefs;
import app.flutter.platform.MapViewFactory;
import app.flutter.platform.PermissionRegistrar;

import mapbase.MapCallbacks;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;

/** MapPlugin */
public class MapPlugin implements FlutterPlugin, MethodCallHandler {

  /**
   * Holds the application context from the engine binding. Only the instance built in
   * onAttachedToEngine has it, and onMethodCall uses it to start activities.
   */
  private Context context;

  // Created for the latest engine that attached and shared with the static callbacks below.
  static MethodChannel channel;

  public MapPlugin() {
  }

  public MapPlugin(Context ctx) {
    this.context = ctx;
  }

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    new ContextHolder().init(flutterPluginBinding.getApplicationContext());
    // The channel is static and built again for each engine that attaches, so the static
    // callbacks reach the latest one.
    channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "bmfb_tencen_map");
    // The handler is a new instance given the application context, since the instance the engine
    // attached holds none.
    channel.setMethodCallHandler(new MapPlugin( flutterPluginBinding.getApplicationContext()));
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + android.os.Build.VERSION.RELEASE);
    }else if(call.method.equals("showMapAddr")){
      String latlng = call.argument("latlng");

      Intent mIntent = new Intent(context, AMapAddressShow.class);

      // Starting an activity from a non-activity context such as the application context requires
      // a new task flag.
      mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mIntent.putExtra("latlng",latlng);
      context.startActivity(mIntent);
      result.success("success");
    }else if(call.method.equals("selectMapAddr")){

      String type = call.argument("type");
      Intent mIntent = new Intent(context, AMainAddressMapHome.class);

      mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The type arrives as a string and is parsed here, e.g. "2" becomes 2. A null or non-numeric
      // value makes parseInt throw before the activity starts.
      mIntent.putExtra("type", Integer.parseInt(type));
      context.startActivity(mIntent);
      result.success("success");
    }else if(call.method.equals("flushRedMap")){
      String url = call.argument("url");
      // Appending an empty string turns any argument into text, e.g. 42 becomes "42", and a
      // missing argument becomes "null".
      RegionPrefs.setUserId(call.argument("userId")+"");
      // Needs the map platform view to exist, since sharedMapView is set only while that view is
      // built.
      MapViewFactory.sharedMapView.loadNearbyMarkers(url);
      result.success("success");
    }else if(call.method.equals("removeMarker")){
      String id = call.argument("id");
      MapViewFactory.sharedMapView.removeMarker(id);
      result.success("success");
    }else if(call.method.equals("getLocation")){
      Map<String, Object> map = new HashMap<>();
      map.put("latitude" ,RegionPrefs.getLatitude());
      map.put("longitude", RegionPrefs.getLongitude());
      map.put("cityName",  RegionPrefs.getCity());
      map.put("provinceName", RegionPrefs.getProvince());
      map.put("districtName",RegionPrefs.getDistrict());
      map.put("cityCode",RegionPrefs.getCityCode());
      map.put("provinceCode", RegionPrefs.getProvinceCode());
      map.put("districtCode",RegionPrefs.getDistrictCode());
      map.put("addr",RegionPrefs.getUserAddress());
      result.success(map);
    }else if(call.method.equals("appBack")){

      // Relies on PermissionRegistrar.register having stored the activity first. With false, the
      // task moves back only if this activity is the root of its task.
      PermissionRegistrar.activity.moveTaskToBack(false);
      result.success("success");
    }else {
      result.notImplemented();
    }
  }

  public static MapCallbacks.AddressCallback addressCallback = new MapCallbacks.AddressCallback() {
  };
  public static MapCallbacks.SearchCallback searchCallback = new MapCallbacks.SearchCallback() {
  };


  public static AMainAddressMapHome.ResultCallback addressSelectListener = new AMainAddressMapHome.ResultCallback() {
    @Override
    public void onResult(Map<String, Object> map) {

      // Forwards the picker's result map to Dart as selectMapAddrCall on the channel of the latest
      // attached engine.
      channel.invokeMethod("selectMapAddrCall",map);
    }
  };

  public static AMainAddressMapHome.ResultCallback locationSelectListener = new AMainAddressMapHome.ResultCallback() {
    @Override
    public void onResult(Map<String, Object> map) {


      channel.invokeMethod("selectMyLoc",map);
    }
  };
}
