/*
 * Payment result codes (success 0, cancel -1, fail -2) and a result action string.
 */
package com.solreno.dgks;

public class Constants {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAIL = -2;
    public static final int PAY_CANCEL = -1;
    public static final String ACTION_PAY_RESULT = "com.solreno.PAY_RESULT";
}
