package com.zennovik.pintarmatematika;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Pembantu untuk melakukan operasi preferences
 */
public class ScorePrefs {

    /**
     * mengambil {@link android.content.SharedPreferences} utama yang digunakan untuk menyimpan skor
     *
     * @param context
     * @return sharedpreferences
     */
    private static SharedPreferences getPrefs(Context context) {
        // All scores share this one preferences file, with one key per operator such as
        // best_score1.
        return context.getSharedPreferences("com.zennovik.ttspintar", Context.MODE_PRIVATE);
    }

    /**
     * memperoleh nilai integer dari preferences
     *
     * @param c          context objek
     * @param key        the name of the preference to retrieve
     * @param defaultVal value to return if this preference does not exist
     * @return nilai preferences (integer) jika ada atau defaultVal jika tidak ada
     */
    public static int getInt(Context c, String key, int defaultVal) {
        // Returns defaultVal when the key has never been written.
        return getPrefs(c).getInt(key, defaultVal);
    }


    /**
     * simpan preferences integer dengan key dan value tertentu
     *
     * @param c       context obj
     * @param key     nama key
     * @param value nilai
     */
    public static void putInt(Context c, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(c).edit();
        editor.putInt(key, value);
        // apply writes in the background, so a read right after still sees the new value in
        // memory.
        editor.apply();
    }
}
