/*
 * Persists each player setting in its own private SharedPreferences file, with one key per file.
 * Each setter writes with commit(), which blocks until the value is on disk, and each getter
 * returns a fixed default when nothing has been stored. An instance holds only a Context, so
 * several instances read and write the same files.
 */
package com.mirabex.mathgame;

import android.content.Context;
import android.content.SharedPreferences;

public class Save_Setting {

    /**
     * Every getter and setter resolves its preferences file through this context.
     */
    private Context context;

    public Save_Setting(Context context) {
        this.context = context;
    }

    /**
     * Stored under file and key "level"; Get_Level gives 1 until this is called.
     */
    public void Set_Level(int level) {
        SharedPreferences sharedPref = context.getSharedPreferences("level", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("level", level);
        editor.commit();
    }

    public int Get_Level() {
        SharedPreferences pref = context.getSharedPreferences("level", Context.MODE_PRIVATE);
        return pref.getInt("level", 1);
    }



    public void Set_Custom_Level(int Custom_Level) {
        SharedPreferences sharedPref = context.getSharedPreferences("custom_level", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("custom_level", Custom_Level);
        editor.commit();
    }

    public int Get_Custom_Level() {
        SharedPreferences pref = context.getSharedPreferences("custom_level", Context.MODE_PRIVATE);
        // 0 when no custom level was saved.
        return pref.getInt("custom_level", 0);
    }



    public void Set_Language(String lan) {
        SharedPreferences sharedPref = context.getSharedPreferences("Language", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("Language", lan);
        editor.commit();
    }

    public String Get_Language() {
        SharedPreferences pref = context.getSharedPreferences("Language", Context.MODE_PRIVATE);
        // Defaults to "fa"; the splash screen writes the value back, so after its first run this
        // file holds a language code.
        return pref.getString("Language", "fa");
    }

    public void Set_Sound(boolean on) {
        SharedPreferences sharedPref = context.getSharedPreferences("sound", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("sound", on);
        editor.commit();
    }

    public boolean Get_Sound() {
        SharedPreferences pref = context.getSharedPreferences("sound", Context.MODE_PRIVATE);
        // Sound counts as on until Set_Sound(false) is stored.
        return pref.getBoolean("sound", true);
    }




    public void Set_Score(int score) {
        SharedPreferences sharedPref = context.getSharedPreferences("score", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("score", score);

        editor.commit();
    }

    public int Get_Score() {
        SharedPreferences pref = context.getSharedPreferences("score", Context.MODE_PRIVATE);
        // A new player reads 150 before any score is saved.
        return pref.getInt("score", 150);
    }



    public void Set_Avatar(int avatar) {
        SharedPreferences sharedPref = context.getSharedPreferences("avatar", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("avatar", avatar);

        editor.commit();
    }

    public int Get_Avatar() {
        SharedPreferences pref = context.getSharedPreferences("avatar", Context.MODE_PRIVATE);
        // Avatar 0 until one is chosen.
        return pref.getInt("avatar", 0);
    }



    public void Set_Name(String name) {
        SharedPreferences sharedPref = context.getSharedPreferences("name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("name", name);

        editor.commit();
    }

    public String Get_Name() {
        SharedPreferences pref = context.getSharedPreferences("name", Context.MODE_PRIVATE);
        // The guest name is read from resources at call time, so it follows the context's current
        // language.
        return pref.getString("name", context.getString(R.string.guest_player));
    }


    public void Set_Uri(String uri) {
        SharedPreferences sharedPref = context.getSharedPreferences("uri", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("uri", uri);

        editor.commit();
    }

    public String Get_Uri() {
        SharedPreferences pref = context.getSharedPreferences("uri", Context.MODE_PRIVATE);
        // An empty string means no uri has been stored, so callers can test for empty before
        // parsing.
        return pref.getString("uri", "");
    }

    public void Set_Change(boolean changed) {
        SharedPreferences sharedPref = context.getSharedPreferences("change", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("change", changed);
        editor.commit();
    }

    public boolean Get_Change() {
        SharedPreferences pref = context.getSharedPreferences("change", Context.MODE_PRIVATE);
        // false until Set_Change stores a value.
        return pref.getBoolean("change", false);
    }

    public void Set_Permission(boolean granted) {
        SharedPreferences sharedPref = context.getSharedPreferences("permission", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The file is "permission" but the key is "Permission"; Get_Permission uses the same pair,
        // so renaming one side alone would lose the stored flag.
        editor.putBoolean("Permission", granted);

        editor.commit();
    }

    public boolean Get_Permission() {
        SharedPreferences pref = context.getSharedPreferences("permission", Context.MODE_PRIVATE);
        return pref.getBoolean("Permission", false);
    }



    public void Set_Timer_End(boolean isOver) {
        // Kept under file and key "status", not under a name tied to the method name.
        SharedPreferences sharedPref = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("status", isOver);

        editor.commit();
    }

    public boolean Get_Timer_End() {
        SharedPreferences pref = context.getSharedPreferences("status", Context.MODE_PRIVATE);
        // false until Set_Timer_End stores a value.
        return pref.getBoolean("status", false);
    }





    public void Set_Tutorial(int status) {
        SharedPreferences sharedPref = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("tutorial", status);

        editor.commit();
    }

    public int Get_Tutorial() {
        SharedPreferences pref = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        // Reads 1 until Set_Tutorial stores another value.
        return pref.getInt("tutorial", 1);
    }

}
