/*
 * Writes two solid PNGs of different shapes, hands their paths to ImageGalleryActivity as the
 * images extra, and checks that the pager has one page per path and that each page ends up showing
 * its own picture. image makes the files, loaded reads a page's drawable and ratio compares
 * shapes, so the check holds however the pictures are scaled.
 */
package com.solreno.photoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solreno.dgks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGalleryActivityTest {

	/**
	 * Saves a width×height blue bitmap as a PNG under the app's files directory and returns the
	 * absolute path that is passed to the activity.
	 */
	private String image(String name, int width, int height) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsolutePath();
	}

	@Test
	public void eachImageGetsItsOwnPage() throws Exception {
		ArrayList<String> images = new ArrayList<>();
		images.add(image("wide.png", 40, 20));
		images.add(image("tall.png", 10, 30));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
				.putStringArrayListExtra("images", images);

		ImageGalleryActivity screen = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().visible().get();
		ViewPager pager = screen.findViewById(R.id.viewer);
		assertEquals(2, pager.getAdapter().getCount());

		PhotoViewWrapper first = null;
		PhotoViewWrapper second = null;
		// The pages fill in after setup, so this polls for up to 100 × 50 ms = 5 s, idling the
		// main looper each round, until both pages exist and each has a drawable. loaded gives
		// null for a missing page, so the condition never throws.
		for (int i = 0; i < 100 && (first == null || second == null || loaded(first) == null || loaded(second) == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			first = (PhotoViewWrapper) pager.getChildAt(0);
			second = (PhotoViewWrapper) pager.getChildAt(1);
		}
		assertNotNull(loaded(first));
		assertNotNull(loaded(second));
		assertEquals(View.VISIBLE, first.getImageView().getVisibility());
		assertEquals(View.GONE, first.loadingDialog.getVisibility());
		// the wide picture on the first page, the tall one on the second
		assertEquals(2.0, ratio(loaded(first)), 0.2);
		assertEquals(1 / 3.0, ratio(loaded(second)), 0.1);
	}

	private static Drawable loaded(PhotoViewWrapper page) {
		return page == null ? null : page.getImageView().getDrawable();
	}

	private static double ratio(Drawable drawable) {
		return (double) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
	}
}
