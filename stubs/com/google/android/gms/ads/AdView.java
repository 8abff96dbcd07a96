// Stand-in for Google Play Services' AdView (no registry here serves Play Services, and no ad
// service is reached): a plain view of the banner's size that keeps its unit id, the requests it
// was given and whether it is paused or destroyed. It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdView extends View {

    private final List<AdRequest> loadedRequests = new ArrayList<>();
    private AdSize adSize;
    private String adUnitId;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loadedRequests.add(request);
    }

    public List<AdRequest> getLoadedRequests() {
        return loadedRequests;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() < 0 ? MeasureSpec.getSize(widthMeasureSpec) : (int) (adSize.getWidth() * density);
        setMeasuredDimension(width, (int) (adSize.getHeight() * density));
    }
}
