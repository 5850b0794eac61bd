// Stand-in for the Flutter engine: holds the Dart messenger, the platform views and the added plugins.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context appContext;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final List<FlutterPlugin> plugins = new ArrayList<>();
    private final PluginRegistry registry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            // A plugin whose class was already added is added again here; Flutter's registry skips
            // it with a warning.
            plugins.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(appContext, FlutterEngine.this));
        }

        @Override
        public boolean has(Class<? extends FlutterPlugin> pluginClass) {
            for (FlutterPlugin p : plugins) {
                if (p.getClass() == pluginClass) {
                    return true;
                }
            }
            return false;
        }
    };

    public FlutterEngine(Context context) {
        appContext = context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    /** Detaches every plugin, as the engine does when it is destroyed with its activity. */
    public void destroy() {
        for (FlutterPlugin plugin : plugins) {
            plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(appContext, this));
        }
        plugins.clear();
    }
}
