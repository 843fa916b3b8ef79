/*
 * Keeps one shared instance that holds only a Context. Each readProperties call opens and parses
 * the ini again, so nothing is cached and every lookup reads the file or asset again.
 */
package com.solreno.dgks;

import android.content.Context;

import org.ini4j.Ini;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 读取题库树 conall.ini：Modality.STR_CONFIG_FILE 为文件目录中的完整路径时读该文件，
 * 否则读 assets 中的 conall.ini。
 */
public class ConfigMgr {
	private static ConfigMgr instance;
	private final Context context;

	private ConfigMgr(Context context) {
		this.context = context;
	}

	public static ConfigMgr getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, not the caller's activity. The first caller's context
			// is used for good, and later calls ignore their argument.
			instance = new ConfigMgr(context.getApplicationContext());
		}
		return instance;
	}

	/** 节 section 中键 key 的值，没有时为 null。 */
	public String readProperties(String section, String key) {
		File file = new File(Modality.STR_CONFIG_FILE);
		// try-with-resources closes the stream on every path. Any failure, such as a missing file
		// or bad ini, is printed and gives null.
		try (InputStream in = file.isAbsolute() ? new FileInputStream(file)
				: context.getAssets().open(Modality.STR_CONFIG_FILE)) {
			return new Ini(in).get(section, key);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
