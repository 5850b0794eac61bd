// Stand-in for the map SDK's icon factory.
package d.j.b.a.a.l;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {
    public static a_2 a(int resourceId) {
        return new a_2(resourceId, null);
    }

    public static a_2 b(Bitmap bitmap) {
        return new a_2(0, bitmap);
    }
}
