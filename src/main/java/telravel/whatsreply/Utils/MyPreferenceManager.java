/*
 * Application subclass that opens the private AppPreferences store in onCreate and keeps it, with
 * a single editor, in static fields. The static getters read keys with fixed defaults. Each setter
 * writes one key and commits at once, so values survive restarts. Every static method depends on
 * onCreate having run first.
 */
package telravel.whatsreply.Utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class MyPreferenceManager extends Application
{
    /**
     * Both fields stay null until onCreate, so any getter or setter called earlier throws a
     * NullPointerException.
     */
    static SharedPreferences preferences;
    static SharedPreferences.Editor editor;

    public static String getMessage()
    {
        return preferences.getString("msg", "");
    }
    public static void setMessage(String msg)
    {
        // commit writes synchronously on the calling thread and reuses the one shared editor.
        editor.putString("msg", msg).commit();
    }

    public static Boolean getSwitchStatus()
    {
       return preferences.getBoolean("switchstatus",false);
    }
    public static void setSwitchStatus(Boolean status)
    {
        editor.putBoolean("switchstatus",status).commit();
    }

    public static void setIntroStatus(Boolean status)
    {
        editor.putBoolean("introstatus",status).commit();
    }

    public static Boolean getIntroStatus()
    {
        return preferences.getBoolean("introstatus",false);
    }


    public static Boolean getAdStatus()
    {
        // Reads adstatus, which is true when the key was never stored; Replystatus below also
        // defaults to true.
        return preferences.getBoolean("adstatus",true);
    }

    public static Boolean getReplyStatus()
    {
        return preferences.getBoolean("Replystatus",true);
    }
    public static void setReplyStatus(Boolean status)
    {
        editor.putBoolean("Replystatus",status).commit();
    }

    public static Boolean getGroupExcludeStatus()
    {
        return preferences.getBoolean("Groupexcludestatus",false);
    }
    public static void setGroupExcludeStatus(Boolean excludestatus)
    {
        editor.putBoolean("Groupexcludestatus",excludestatus).commit();
    }

    public static Boolean getUnknownExcludeStatus()
    {
        return preferences.getBoolean("Unknownexcludestatus",false);
    }
    public static void setUnknownExcludeStatus(Boolean excludestatus)
    {
        editor.putBoolean("Unknownexcludestatus",excludestatus).commit();
    }

    public static int getCounter() {
        // Defaults to 1 before the first setCounter call; randomCounter below defaults to 50.
        return preferences.getInt("counter",1);
    }

    public static void setCounter(int counter) {

        editor.putInt("counter",counter).commit();
    }

    public static int getRandomCounter() {
        return preferences.getInt("randomCounter",50);
    }

    public static void setRandomCounter(int counter) {

        editor.putInt("randomCounter",counter).commit();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        preferences = getSharedPreferences("AppPreferences",MODE_PRIVATE);
        editor = preferences.edit();

    }
}
