/*
 * Maps a layout id to its binding. Only the two map layouts get bindings, each built over the
 * inflated root view. Every other lookup answers with nothing: null for other layouts or for
 * several root views, 0 for any tag, and null for any BR id.
 */
package androidx.databinding;

import android.view.View;

import app.flutter.binding.MapAddrBindingImpl;
import app.flutter.binding.MapHomeBindingImpl;
import lib.mapkit.core.flutter.R;

/**
 * What the data-binding generator writes for the app: DataBindingUtil asks it for the binding of
 * a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main_address_map_home) {
            return new MapHomeBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_map_address_show) {
            return new MapAddrBindingImpl(component, view);
        }
        // Any other layout id has no binding here, so the caller gets null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No tag is known, so every tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
