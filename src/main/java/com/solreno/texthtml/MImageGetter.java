/*
 * Html.ImageGetter that loads each image, scales it by screen density, and limits its width to the
 * TextView's content width while keeping the aspect ratio. Sources with the asset prefix are read
 * from the assets root; all others are read as file paths. Any failure to load gives null.
 */
package com.solreno.texthtml;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;

/**
 * 读取题目中 &lt;img src=...&gt; 的图片：题库目录中的文件，或 file:///android_asset/ 下的资源。
 */
public class MImageGetter implements Html.ImageGetter {
	private static final String ASSET = "file:///android_asset/";
	private final TextView textView;
	private final Context context;

	public MImageGetter(TextView textView, Context context) {
		this.textView = textView;
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable;
		try {
			if (source.startsWith(ASSET)) {
				// The asset path is taken relative to the assets root once the prefix is removed.
				InputStream in = context.getAssets().open(source.substring(ASSET.length()));
				drawable = Drawable.createFromStream(in, source);
				in.close();
			} else {
				drawable = Drawable.createFromPath(source);
			}
		} catch (Exception e) {
			return null;
		}
		if (drawable == null) {
			return null;
		}
		// 按屏幕密度放大，宽度不超过文字区域
		float density = context.getResources().getDisplayMetrics().density;
		// Example: a 100x50 image at density 2 becomes 200x100; with 150 px of content width it is
		// cut to 150x75.
		int width = (int) (drawable.getIntrinsicWidth() * density);
		int height = (int) (drawable.getIntrinsicHeight() * density);
		// Before layout the view width is 0, so max is not positive and only density scaling
		// applies.
		int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		if (max > 0 && width > max) {
			height = height * max / width;
			width = max;
		}
		// Html needs bounds set; a drawable without them would take no space.
		drawable.setBounds(0, 0, width, height);
		return drawable;
	}
}
