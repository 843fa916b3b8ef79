/*
 * ViewPager adapter that creates a new PhotoViewWrapper for each page from the url list and
 * removes it when the pager drops the page. It keeps no view cache. The page view itself is the
 * key returned by instantiateItem, and isViewFromObject compares by identity. setPrimaryItem
 * reports each change of current page once to the optional listener.
 */
package com.solreno.photoview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片浏览的每一页是一个 PhotoViewWrapper，显示 urls 中对应的图片。
 */
public class PhotoViewAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;
    private OnItemChangeListener onItemChangeListener;
    /**
     * Starts at -1, so the first primary page, even position 0, counts as a change and is
     * reported.
     */
    private int currentPosition = -1;

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    public PhotoViewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        onItemChangeListener = listener;
    }

    @Override
    public int getCount() {
        // Reads the caller's list each time; after the list changes, the pager learns of it only
        // through notifyDataSetChanged.
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoViewWrapper wrapper = new PhotoViewWrapper(context);
        wrapper.setUrl(urls.get(position));
        // PagerAdapter leaves adding the page to the adapter; without this call the page would be
        // blank.
        container.addView(wrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return wrapper;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls setPrimaryItem again and again during layout and scrolling, so this
        // check reports only real changes.
        if (position != currentPosition) {
            currentPosition = position;
            if (onItemChangeListener != null) {
                onItemChangeListener.onItemChange(position);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
