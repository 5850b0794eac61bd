/*
 * Binds activity_map_address_show. The constructor looks up the map view and the toolbar by id and
 * passes them to MapAddrBinding. The layout has nothing to observe, so every binding hook does
 * nothing or reports false.
 */
package app.flutter.binding;

import android.view.View;

import lib.mapkit.core.flutter.R;

/**
 * What the data-binding generator writes for activity_map_address_show: the views bound by id.
 */
public class MapAddrBindingImpl extends MapAddrBinding {

    public MapAddrBindingImpl(Object bindingComponent, View root) {
        // The 0 is the count of observed fields, consistent with onFieldChange never reporting a
        // change; a view missing from the layout is passed as null.
        super(bindingComponent, root, 0, root.findViewById(R.id.mapView), root.findViewById(R.id.tool_bar));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id, meaning the variable was not accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
