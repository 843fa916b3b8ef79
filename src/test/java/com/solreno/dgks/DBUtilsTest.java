/*
 * Checks each DBUtils reader on rows that the test first deletes and inserts through write, so
 * every expected value follows from those rows. Three tests read the user value, the newest
 * apidate row with its sums and cuts, and the version from a running server; the last one moves
 * db.host away and checks what each reader gives instead.
 */
package com.solreno.dgks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;
import java.sql.Statement;

/** DBUtils against the MariaDB server that .ci/run starts (db.host), on rows the test writes. */
@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

	/**
	 * Runs the statements in order on one connection to the named database; try-with-resources
	 * closes the statement and the connection even when a statement throws, and a failing
	 * statement stops the ones after it.
	 */
	private static void write(String database, String... sql) throws Exception {
		try (Connection conn = DBUtils.getConn(database); Statement st = conn.createStatement()) {
			for (String line : sql) {
				st.executeUpdate(line);
			}
		}
	}

	@Test
	public void theUsersValue() throws Exception {
		// With no rows the expected answer is "0"; once rows exist, the value of the row named
		// 199766978272 is expected, not the other row's.
		write("solreno", "delete from user");
		assertEquals("0", DBUtils.getEthData());

		write("solreno", "insert into user (name, zhi) values ('100000000000', 'other'), ('199766978272', 'vip-2026')");
		assertEquals("vip-2026", DBUtils.getEthData());
	}

	@Test
	public void theLatestRowWithItsSumsAndCuts() throws Exception {
		String columns = "(date, time, capital, worker_length, worker_lenght_online, worker_length_offline, dead_sl,"
				+ " hash_24_hour, last_day_value, hash_15, balance, local_hash, value, quanwangsl, f2poolsl, meiM_Eth,"
				+ " meiyuanzhisu, usdCnyRate, waikuangnandu, price, ETC_index, ETC_zhangdie, ETH_zuigaojia, ETH_zuidijia,"
				+ " riseandfall)";
		// The earlier 2026-12-12 row would give different strings, so the assertion proves that
		// the newest row is the one read.
		write("eth", "delete from apidate",
				"insert into apidate " + columns + " values ('2026-12-12', '23:00', '1.0000', '1', '1', '0', '0', '1',"
						+ " '0.000000001', '1', '0.000000001', '1', '0.000000001', '1', '1', '0.1', '1', '1', '1000000000000000',"
						+ " '1', '1', '0', '1', '1', '0')",
				"insert into apidate " + columns + " values ('2026-12-13', '08:30', '1234.5678', '12', '10', '2', '3',"
						+ " '512.3 MH/s', '0.123456789012', '498.1 MH/s', '12.34567890', '530.0 MH/s', '0.98765432100',"
						+ " '903.2', '87.6', '0.5', '2000', '7.2', '1000000000000000000', '3000', '152.3', '+1.2%', '3100',"
						+ " '2950', '-0.8%')");
		String id;
		// The id is assigned by the database and keeps growing across runs, so it is read back
		// with max(id) to match the array's last element.
		try (Connection conn = DBUtils.getConn("eth"); java.sql.ResultSet rs = conn.createStatement().executeQuery("select max(id) from apidate")) {
			rs.next();
			id = rs.getString(1);
		}
		String[] values = DBUtils.getEthData1();
		// Worked cuts: 1234.5678 keeps 1234 and 0.123456789012 keeps 0.1234567; 0.5 × 2000 × 7.2 =
		// 7200 and 3000 × 7.2 = 21600 give the yuan figures, and 10^18 / 10^15 gives 1000 P.
		assertArrayEquals(new String[] {"2026-12-13", "08:30", "1234", "12", "10", "2", "3", "512.3 MH/s", "0.1234567",
				"498.1 MH/s", "12.345678", "530.0 MH/s", "0.9876543", "903.2 TH/s", "87.6 TH/s", "0.5 ETH ≈ ¥7200.",
				"1000. P", "$3000 ≈  ¥21600", "¥152.3", "+1.2%", "3100", "2950", "-0.8%", id}, values);

		// values shorter than their cut, and an empty column, are shown as they are
		write("eth", "insert into apidate " + columns + " values ('2026-12-14', '09:00', '12', '1', '1', '0', '0', '1', '0.5',"
				+ " '1', null, '1', '3', '1', '1', '0.5', '2', '1', '2500000000000000', '3', '1', '0', '1', '1', '0')");
		values = DBUtils.getEthData1();
		assertEquals("[12, 0.5, null, 3, 0.5 ETH ≈ ¥1.0, 2.5 P, $3 ≈  ¥3.0]", java.util.Arrays.toString(new String[] {
				values[2], values[8], values[10], values[12], values[15], values[16], values[17]}));
	}

	@Test
	public void theVersion() throws Exception {
		write("eth", "delete from version", "insert into version (version) values ('3.01')");
		assertEquals("3.01", DBUtils.getVersion());
		assertEquals("3.01", DBUtils.getVersion1());
	}

	@Test
	public void withNoServerTheFallbacks() {
		String host = System.getProperty("db.host");
		System.setProperty("db.host", "127.0.0.2");
		try {
			assertNull(DBUtils.getConn("eth"));
			assertEquals("1", DBUtils.getEthData());
			assertArrayEquals(new String[24], DBUtils.getEthData1());
			assertNull(DBUtils.getVersion());
			assertNull(DBUtils.getVersion1());
		} finally {
			System.setProperty("db.host", host);
		}
	}
}
