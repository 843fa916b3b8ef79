/*
 * Static MySQL helpers over plain JDBC: getConn opens a fresh connection per call, and each query
 * method uses it once and closes it in finally. getEthData returns one "zhi" value or a status
 * string, getEthData1 fills a 24-slot array of display strings from the newest apidate row, and
 * getVersion and getVersion1 both return the version column. Host and credentials come from JVM
 * system properties, and each query does blocking network I/O.
 */
package com.solreno.dgks;

import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBUtils {

    private static String driver = "com.mysql.jdbc.Driver";//驱动名称，MySql数据库

    private static String user = System.getProperty("db.user");//数据库用户名，由设置db.user给出

    private static String password = System.getProperty("db.password");//数据库密码，由设置db.password给出

    private static final String TAG = "Dbutils";//输出到终端的字符串标志


    public static Connection getConn(String databasename) {
        String connectString = "jdbc:mysql://" + System.getProperty("db.host", "db.example") + ":3306/" + databasename;//databasename：数据库名称
        Connection conn = null;
        try {
            Class.forName(driver);//注册连接参数

            conn = DriverManager.getConnection(connectString, user,

                    password);
            Log.e("数据库连接","成功!");
        } catch (Exception e) {
            Log.e("数据库连接","失败!");
            e.printStackTrace();
        }
        return conn;

    }
    /**
     * Returns "1" when no connection opens, "0" when the query throws, otherwise the "zhi" column
     * of the first row.
     */
    public static String getEthData() {

        String value = "0";
        Connection conn = getConn("solreno");//数据库名称
//若获取连接成功
        if (conn != null) {
            try {
                String sql = "select * from user where name =199766978272";//获取用户数据的Sql
                Statement st = conn.createStatement();//建立Statement对象的方法
                ResultSet rs = st.executeQuery(sql);

                rs.first();
                value = rs.getString("zhi");
            } catch (SQLException e) {
                e.printStackTrace();
                value = "0";
            } finally {
                close(conn);
            }
        } else {
            value = "1";
        }
        return value;
    }

    /**
     * Slots stay null when there is no connection, no row or an error; a RuntimeException such as
     * Double.valueOf on a null or non-numeric column stops filling midway, leaving earlier slots
     * set and later ones null.
     */
    public static String[] getEthData1() {
        String[] value = new String[24];

        Connection conn = getConn("eth");//数据库名称
//若获取连接成功
        if (conn != null) {
            try {
                String sql = "select * from apidate order by id DESC limit 1";//获取最新一条数据的Sql
                Statement st = conn.createStatement();//建立Statement对象的方法
                ResultSet rs = st.executeQuery(sql);

                while (rs.next()) {

                    value[0] = rs.getString("date");
                    value[1] = rs.getString("time");

                    value[2] = cut(rs.getString("capital"), 4);
                    value[3] = rs.getString("worker_length");

                    value[4] = rs.getString("worker_lenght_online");
                    value[5] = rs.getString("worker_length_offline");
                    value[6] = rs.getString("dead_sl");//死力

                    value[7] = rs.getString("hash_24_hour");
                    // Length 9 on "12.3456789012" keeps "12.345678".
                    value[8] = cut(rs.getString("last_day_value"), 9);//昨天收益

                    value[9] = rs.getString("hash_15");
                    value[10] = cut(rs.getString("balance"), 9);//可支配金额

                    value[11] = rs.getString("local_hash");
                    value[12] = cut(rs.getString("value"), 9);//今日收益

                    value[13] = rs.getString("quanwangsl") + " TH/s";
                    value[14] = rs.getString("f2poolsl") + " TH/s";

                    //美金收益=美金/币乘以币原币值速*美金兑元汇率
                    value[15] = rs.getString("meiM_Eth") + " ETH ≈ ¥" + cut(Double.valueOf(rs.getString("meiM_Eth")) * Double.valueOf(rs.getString("meiyuanzhisu"))*Double.valueOf(rs.getString("usdCnyRate")), 5) ;
                    // The raw value is divided by 1e15 in all and then cut to 5 characters:
                    // 2500000000000000 becomes 2.5, shown as "2.5 P".
                    value[16] = cut(Double.valueOf(rs.getString("waikuangnandu"))/10000/10000/10000/1000, 5) + " P";
                    value[17] = "$" + rs.getString("price") + " ≈  ¥" + cut(Double.valueOf(rs.getString("price")) * Double.valueOf(rs.getString("usdCnyRate")), 4);

                    value[18] = "¥" + rs.getString("ETC_index");
                    value[19] = rs.getString("ETC_zhangdie");

                    value[20] = rs.getString("ETH_zuigaojia");
                    value[21] = rs.getString("ETH_zuidijia");

                    value[22] = rs.getString("riseandfall");
                    value[23] = rs.getString("id");
                    Log.e(TAG, "数组组装成功");
                }
            } catch (SQLException | RuntimeException e) {
                e.printStackTrace();
            } finally {
                close(conn);
            }
        }
        Log.e(TAG, "数组已返回");
        return value;
    }

    /**
     * Returns the version from the last row read, or null when there is no connection, no row or a
     * SQLException.
     */
    public static String getVersion() {
        String value = null;
        Connection conn = getConn("eth");//数据库名称
//若获取连接成功
        if (conn != null) {
            try {
                String sql = "select version from version";//获取版本号
                Statement st = conn.createStatement();//建立Statement对象的方法
                ResultSet rs = st.executeQuery(sql);

                while (rs.next()) {
                    value = rs.getString("version");
                    Log.e(TAG, "数组组装成功===" + value);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                close(conn);
            }
        }
        Log.e(TAG, "数组已返回==========");
        return value;
    }

    /**
     * Runs the same query as getVersion and returns the same value.
     */
    public static String getVersion1() {
        String value = null;
        Connection conn = getConn("eth");//数据库名称
//若获取连接成功
        if (conn != null) {
            try {
                String sql = "select version from version";//获取版本号
                Statement st = conn.createStatement();//建立Statement对象的方法
                ResultSet rs = st.executeQuery(sql);

                while (rs.next()) {
                    value = rs.getString("version");
                    Log.e(TAG, "数组组装成功===" + value);
                }

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                close(conn);
            }
        }
        Log.e(TAG, "数组已返回==========");
        return value;
    }

    //截取显示的位数：短值原样，整数部分不截
    private static String cut(String value, int length) {
        // Keeps max(length, index of '.') characters: ("123456.78", 4) gives "123456" and
        // ("0.123456", 4) gives "0.12"; with no dot the index is -1, so plain length applies; null
        // passes through.
        return value == null ? null : value.substring(0, Math.min(value.length(), Math.max(length, value.indexOf('.'))));
    }

    //小数按普通写法（不用科学计数法）截取
    private static String cut(double value, int length) {
        // BigDecimal.valueOf goes through Double.toString, and toPlainString then writes out the
        // exponent, so 1.0E-4 with length 5 gives "0.000".
        return cut(java.math.BigDecimal.valueOf(value).toPlainString(), length);
    }

    /**
     * Called only after a non-null check, since close on null would throw; a close failure is only
     * printed.
     */
    private static void close(Connection conn) {
        try {
            conn.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
