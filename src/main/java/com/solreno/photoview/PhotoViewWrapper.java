/*
 * Frame that stacks a PhotoView and a loading layout at full size. The photo starts hidden with
 * the loader showing, and setUrl swaps the two and loads the image with Glide.
 */
package com.solreno.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.solreno.dgks.R;

public class PhotoViewWrapper extends RelativeLayout {
    public Context mContext;
    public PhotoView photoView;
    public View loadingDialog;

    public PhotoViewWrapper(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PhotoViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PhotoView getImageView(){
        return photoView;
    }

    public void init() {
        photoView = new PhotoView(mContext);

        photoView.enable();
        // The same LayoutParams object is reused for the loader below, so both children fill the
        // parent.
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(lp);

        this.addView(photoView);
        photoView.setVisibility(View.GONE);

        loadingDialog = LayoutInflater.from(mContext).inflate(
                R.layout.photo_view_zoom_progress, null);

        loadingDialog.setLayoutParams(lp);
        this.addView(loadingDialog);
    }

    public void setUrl(String url) {
        loadingDialog.setVisibility(GONE);
        photoView.setVisibility(VISIBLE);
        // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image loads.
        Glide.with(mContext).load(url).thumbnail(0.1f).into(this.photoView);

    }
}
