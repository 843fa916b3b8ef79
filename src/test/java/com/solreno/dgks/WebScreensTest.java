/*
 * Builds the two web-view activities and checks which URL each one loads and which title it shows.
 * The outline screen takes its URL from Modality.ini, in the section named by Modality.ksname.
 */
package com.solreno.dgks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.ini4j.Ini;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	@Test
	public void examOutlineLoadsTheKsdgUrlOfTheExamSection() throws Exception {
		// The ksdg key sits in the section whose name equals the ksname set below, and the
		// asserted URL is exactly its value.
		String served = "[xinxi]\nbt=考霸\n[高级电工维修工]\nksdg=http://127.0.0.1:8080/dg/ksdg.html\nPrice=30\n";
		Modality.ini = new Ini(new ByteArrayInputStream(served.getBytes(StandardCharsets.UTF_8)));
		Modality.ksname = "高级电工维修工";

		ActivityWebdows screen = Robolectric.buildActivity(ActivityWebdows.class).setup().get();

		WebView webView = screen.findViewById(R.id.webView);
		assertEquals("http://127.0.0.1:8080/dg/ksdg.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals("考试大纲", ((TextView) screen.findViewById(R.id.txtTitleText)).getText().toString());
	}

	@Test
	public void icpPageLoadsTheRecordQuery() {
		// This screen needs no Modality setup, because the URL and the title asserted here are
		// fixed.
		ActivityGuanyumeweb screen = Robolectric.buildActivity(ActivityGuanyumeweb.class).setup().get();

		WebView webView = screen.findViewById(R.id.webView);
		assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", shadowOf(webView).getLastLoadedUrl());
		assertEquals("ICP/IP地址/域名信息备案管理系统",
				((TextView) screen.findViewById(R.id.txtTitleText)).getText().toString());
	}
}
