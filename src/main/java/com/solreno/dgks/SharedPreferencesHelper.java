/*
 * Wraps one private SharedPreferences file named in the constructor, storing strings only.
 * getValue returns "" for a missing key, and putValue writes a single key synchronously.
 */
package com.solreno.dgks;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    public Context context;
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;


    public SharedPreferencesHelper(Context context,String s1) {
    	this.context = context;
    	sp = context.getSharedPreferences(s1, Context.MODE_PRIVATE);
        editor = sp.edit();
     }

    public String getValue(String key) {
    	return sp.getString(key,"");
    }


    public void putValue(String key,String values) {
        // Each write takes a fresh editor, and commit blocks until the value is stored.
        editor = sp.edit();
        editor.putString(key, values);
        editor.commit();
    }

}
