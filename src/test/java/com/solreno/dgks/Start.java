/*
 * Drives a first launch from start to finish. It resolves and builds the launcher activity, then
 * builds the consent activity that the launcher started, taps the button labelled 同意, waits for
 * the network result and captures the main screen. show renders each screen to a PNG and prints
 * its text through collect, and find locates the button by its text.
 */
package com.solreno.dgks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does, in Robolectric: the manifest's launcher activity on a first
 * start, the consent screen tapped through, against the backend stand-in of stubs/backend. Each screen is written to target/screens as a PNG and
 * its visible text is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Backend.start(Backend.DATA);
		// Asking the package manager leaves the launcher class out of the test, so the manifest
		// decides which activity starts.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

		// Robolectric records started activities instead of running them, so the consent intent is
		// taken from the shadow and the activity is built from it here.
		Intent consent = shadowOf(main).getNextStartedActivity();
		Activity second = Robolectric.buildActivity(SecondActivity.class, consent).setup().get();
		show("1-consent", second);
		find(second.getWindow().getDecorView(), "同意").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Waits at most 40 × 50 ms = 2 s while httpgetresult still holds "http", idling the main
		// looper each round so that results posted to it are delivered; the loop stops as soon as
		// the value changes.
		for (int i = 0; i < 40 && "http".equals(Modality.httpgetresult); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Called directly so that whatever the activity does on gaining window focus runs before
		// the capture.
		main.onWindowFocusChanged(true);
		show("2-main", main);
		Backend.stop();
	}

	private static void show(String name, Activity screen) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		// Exact measure specs force a 480×800 layout, so every PNG has the same size whatever the
		// views request.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder text = new StringBuilder();
		collect(root, text);
		System.out.println("== " + screen.getClass().getSimpleName() + " -> " + file + "\n" + text);
	}

	private static View find(View view, String text) {
		// Depth-first search that returns the first TextView whose text equals the given text, or
		// null when no view matches.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void collect(View view, StringBuilder text) {
		// An invisible or gone view is skipped along with all its children, so the printed text
		// matches what the PNG can show.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
