// Stand-in for the image picker's settings holder: one instance, filled by the app through the setters.
package com.sangcomz.fishbun;

import android.net.Uri;

import com.sangcomz.fishbun.m.a.a_2;

import java.util.ArrayList;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    public static final Companion G = new Companion();

    private final ArrayList<Uri> selected = new ArrayList<>();
    private a_2 imageAdapter;
    private Uri[] uris;
    private int maxCount = 10;
    private String messageLimitReached;
    private boolean closeAtLimit;
    private boolean camera;
    private boolean useDetailView;
    private int circleColor = 0xFF3F51B5;
    private int textColor = 0xFFFFFFFF;
    private int strokeColor = 0xFFFFFFFF;

    public static final class Companion {
        public f_2 a() {
            return INSTANCE;
        }
    }

    public static f_2 I() {
        return INSTANCE;
    }

    public a_2 l() {
        return imageAdapter;
    }

    public int m() {
        return maxCount;
    }

    public String n() {
        return messageLimitReached;
    }

    public ArrayList<Uri> s() {
        return selected;
    }

    public Uri[] r() {
        return uris;
    }

    public void a(Uri[] uris) {
        this.uris = uris;
    }

    public boolean x() {
        return closeAtLimit;
    }

    public boolean z() {
        return camera;
    }

    public boolean F() {
        return useDetailView;
    }

    public int d() {
        return circleColor;
    }

    public int e() {
        return textColor;
    }

    public int f() {
        return strokeColor;
    }

    public void setImageAdapter(a_2 imageAdapter) {
        this.imageAdapter = imageAdapter;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMessageLimitReached(String message) {
        messageLimitReached = message;
    }

    public void setCloseAtLimit(boolean closeAtLimit) {
        this.closeAtLimit = closeAtLimit;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public void setUseDetailView(boolean useDetailView) {
        this.useDetailView = useDetailView;
    }

    public void setColors(int circle, int text, int stroke) {
        circleColor = circle;
        textColor = text;
        strokeColor = stroke;
    }
}
