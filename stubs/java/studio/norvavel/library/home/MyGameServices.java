// Stand-in for the Google Play Games sign-in, leaderboard and saved-game service, written from its callers in mainProgram; everything is kept on the device in SharedPreferences.
package studio.norvavel.library.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import studio.norvavel.library.R;

public class MyGameServices {

    private static final String PREFS = "library_game_services";
    private static final String KEY_BACKUP = "backup";

    /** What the last backupGameInfoRead gave back: maps {"type", "id", "val"}. */
    public static volatile List<Map<String, String>> gBackupList = new ArrayList<Map<String, String>>();
    public static volatile boolean gBackupReadArchieveFinished = false;
    public static volatile boolean gBackupReadLeaderboardFinished = false;

    /** Nothing to sign in to: the data stays on this device. */
    public static void initialGameService(Activity activity) {
    }

    public static void disconnect() {
    }

    /** No sign-in screen is ever started, so there is no result to take. */
    public static void processOnActivityResult(Context context, Intent data) {
    }

    /** Keeps the best score of the leaderboard and shows it with the submitted one. */
    public static void SubmitScoreAndShowLeaderboard(Activity activity, Context context, String leaderboardId,
            String appName, int score) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "best_" + leaderboardId;
        int best = sp.contains(key) ? Math.max(score, sp.getInt(key, score)) : score;
        sp.edit().putInt(key, best).apply();
        new AlertDialog.Builder(context)
                .setTitle(appName)
                .setMessage(context.getString(R.string.library_leaderboard, score, best))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void addBackupInfo(List<Map<String, String>> list, String type, String id, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("id", id);
        map.put("val", value);
        list.add(map);
    }

    /** Keeps the list, replacing the one saved before. */
    public static void backupGameInfoSave(Activity activity, Context context, List<Map<String, String>> list) {
        JSONArray arr = new JSONArray();
        for (Map<String, String> map : list) {
            arr.put(new JSONObject(map));
        }
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_BACKUP, arr.toString()).apply();
        Toast.makeText(context, R.string.library_backup_saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills gBackupList with the saved entries (leaderboard entries only for the ids asked for),
     * then sets both finished flags.
     */
    public static void backupGameInfoRead(Activity activity, Context context, List<String> leaderboardIds) {
        gBackupReadArchieveFinished = false;
        gBackupReadLeaderboardFinished = false;
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        try {
            JSONArray arr = new JSONArray(activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY_BACKUP, "[]"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                if (o.getString("type").equals("leaderboard") && !leaderboardIds.contains(o.getString("id"))) continue;
                addBackupInfo(list, o.getString("type"), o.getString("id"), o.getString("val"));
            }
        } catch (Exception e) {
            // an unreadable backup reads back as empty
        }
        gBackupList = list;
        gBackupReadArchieveFinished = true;
        gBackupReadLeaderboardFinished = true;
    }
}
