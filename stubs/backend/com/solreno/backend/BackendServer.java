/*
 * Stand-in for the exam backend behind NetworkClient's base URL, which cannot be had here: a small
 * HTTP server on this machine (the JDK's com.sun.net.httpserver), started by the tests and the
 * start command inside the Robolectric host. It does the backend's work from a folder of files:
 *   getalltxt.txt           the remote settings (/api/getalltxt; its appid keys answer /api/appid)
 *   getallini1/APP.ini      the bank tree of an app (/api/getallini1?appname=APP)
 *   banks/FILE.db           the banks it serves; /api/tkup reads their version and lists them with
 *                           the pictures in banks/FILE/, /api/tkxiugaidel answers banks/FILE.changes
 *   anything else           served as it is, at its path
 * "{server}" in a served text is this server's address. /api/wxpay/unifiedorder is billing: it
 * keeps the order it was sent and always answers unpaid, with no prepay order.
 */
package com.solreno.backend;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.ini4j.Ini;
import org.ini4j.Profile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class BackendServer {
	private final HttpServer server;
	private final String address;
	private volatile File folder;
	/** The last order sent to billing. */
	public volatile String lastOrder;

	public BackendServer(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		address = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this::handle);
		server.start();
	}

	public String address() {
		return address;
	}

	/** Serves from another folder from now on. */
	public void use(File folder) {
		this.folder = folder;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		try {
			switch (path) {
			case "/api/hello":
				send(exchange, 200, "hello");
				break;
			case "/api/getalltxt":
				send(exchange, 200, text("getalltxt.txt"));
				break;
			case "/api/appid":
				send(exchange, 200, settings().get(param(query, "appname"), "appid"));
				break;
			case "/api/getallini1":
				send(exchange, 200, text("getallini1/" + param(query, "appname") + ".ini"));
				break;
			case "/api/tkup":
				send(exchange, 200, tkup(param(query, "ksname")));
				break;
			case "/api/tkxiugaidel":
				send(exchange, 200, tkxiugaidel(param(query, "ksname")));
				break;
			case "/api/wxpay/unifiedorder":
				lastOrder = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				send(exchange, 200, "{\"success\":false,\"data\":null}");
				break;
			default:
				File file = new File(folder, path);
				if (!file.isFile()) {
					send(exchange, 404, "");
				} else if (file.getName().endsWith(".db") || file.getName().endsWith(".png")) {
					send(exchange, 200, Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 200, text(path.substring(1)));
				}
			}
		} catch (Exception e) {
			send(exchange, 500, String.valueOf(e));
		}
	}

	private static String param(String query, String name) throws IOException {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
			}
		}
		return "";
	}

	private String text(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8)
				.replace("{server}", address);
	}

	private Ini settings() throws IOException {
		return new Ini(new StringReader(text("getalltxt.txt")));
	}

	/** The file of a bank, as the bank trees name it, or null. */
	private String bankFile(String ksname) throws IOException {
		File[] trees = new File(folder, "getallini1").listFiles();
		for (File tree : trees == null ? new File[0] : trees) {
			String file = new Ini(tree).get(ksname, "数据库文件");
			if (file != null && new File(folder, "banks/" + file).isFile()) {
				return file;
			}
		}
		return null;
	}

	/**
	 * The bank's name, its file, its question count and its version, then the download addresses
	 * of the bank and of its pictures; empty when the bank is not served.
	 */
	private String tkup(String ksname) throws IOException {
		String file = bankFile(ksname);
		if (file == null) {
			return "";
		}
		StringBuilder lines = new StringBuilder(ksname).append('\n').append(file).append('\n');
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(folder, "banks/" + file).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor count = db.rawQuery("select count(*) from titles", null);
				Cursor ver = db.rawQuery("select ver from questionver", null)) {
			count.moveToFirst();
			ver.moveToFirst();
			lines.append(count.getInt(0)).append('\n').append(ver.getString(0)).append('\n');
		} finally {
			db.close();
		}
		lines.append(address).append("/banks/").append(file);
		String pictures = file.replace(".db", "");
		String[] names = new File(folder, "banks/" + pictures).list();
		if (names != null) {
			Arrays.sort(names);
			for (String name : names) {
				lines.append('\n').append(address).append("/banks/").append(pictures).append('/').append(name);
			}
		}
		return lines.toString();
	}

	/** For each major version: the changed and the deleted question numbers that it lists, between markers. */
	private String tkxiugaidel(String ksname) throws IOException {
		String file = bankFile(ksname);
		File changes = new File(folder, "banks/" + (file == null ? "" : file.replace(".db", ".changes")));
		if (!changes.isFile()) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (Profile.Section section : new Ini(changes).values()) {
			String major = section.getName();
			for (String marker : new String[] {"gai", "del"}) {
				if (section.containsKey(marker)) {
					text.append(major).append(marker).append(section.get(marker)).append('|').append(major).append(marker).append('|');
				}
			}
		}
		return text.toString();
	}

	private static void send(HttpExchange exchange, int code, String body) throws IOException {
		send(exchange, code, (body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
