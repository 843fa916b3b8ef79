/*
 * Copies the bundled database asset named by Modality.shujukuwenjian to disk once. OpenDataBase
 * returns at once if the target file exists, and otherwise streams the asset into it in 8 KB
 * chunks. IO errors are only printed.
 */
package com.solreno.sqlite;

import android.content.Context;

import com.solreno.dgks.Modality;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 首次使用时把 assets 中的题库文件 Modality.shujukuwenjian 复制到 Modality.MyPATH。
 */
public class ReleaseDataBase {
	private final Context context;

	public ReleaseDataBase(Context context) {
		this.context = context;
	}

	public void OpenDataBase() {
		// MyPATH is joined by plain string concatenation, so it must end with a separator.
		File file = new File(Modality.MyPATH + Modality.shujukuwenjian);
		if (file.exists()) {
			return;
		}
		// 不在 assets 中的题库（需下载的）不复制
		try (InputStream in = context.getAssets().open(Modality.shujukuwenjian);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at the end of the stream; with a nonempty buffer it never returns 0,
			// so the loop ends only at the end or on an exception.
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
