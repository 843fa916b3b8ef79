/*
 * Full-screen gallery started with an intent that carries an "images" string list and a starting
 * "position". It sets a custom title bar, then pages through the URLs with a ViewPager fed by
 * PhotoViewAdapter, opening at the given index.
 */
package com.solreno.photoview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solreno.dgks.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends Activity {


    private ViewPager mViewPager;

    private List<String> imgUrls;
    private int position;
    public TextView txtTitleText;

    private void initGalleryViewPager(){
        PhotoViewAdapter pagerAdapter = new PhotoViewAdapter(this,imgUrls);

        pagerAdapter.setOnItemChangeListener(new PhotoViewAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange(int currentPosition) {

            }
        });

        mViewPager = findViewById(R.id.viewer);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(pagerAdapter);

        // Called after setAdapter so the pages exist; ViewPager clamps an out-of-range index into
        // the list's bounds.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The custom title must be requested before the content view is set, and setFeatureInt may
        // only follow it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_gallery);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.mm_titlebar_back);
        //取得标题栏中的文本控件并设置标题
        txtTitleText = findViewById(R.id.txtTitleText);
        txtTitleText.setText(R.string.Imagessf);

        Intent intent = this.getIntent();

        position = intent.getIntExtra("position",0);
        // A missing list falls back to empty so the adapter gets a non-null list.
        imgUrls = intent.getStringArrayListExtra("images");
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        initGalleryViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle means no view state is restored when the activity is recreated.
        outState.clear();
    }

    public void rtMain(View v){
        this.finish();
    }
}
