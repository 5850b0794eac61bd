// Stand-in for the map SDK's icon: a drawable resource id or a bitmap.
package d.j.b.a.a.l;

import android.graphics.Bitmap;

public class a_2 {
    public final int resourceId;
    public final Bitmap bitmap;

    a_2(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap != null ? "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight()
                : "res 0x" + Integer.toHexString(resourceId);
    }
}
