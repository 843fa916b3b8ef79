/*
 * Static, app-wide score state: total and passing marks (default 100 and 60) plus tallies.
 */
package com.solreno.dgks;

public class ChengJi {
    public static double zhongfen = 100;//题目总分
    public static Double jigefenshu = 60.0;//及格分数
    public static int right = 0;//答对数
    public static int wrong = 0;//答错数
    public static double defen = 0.0;
    public static int tishu = 0;
}
