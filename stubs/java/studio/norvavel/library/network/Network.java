// Replacement for the maker's library class studio.norvavel.library.network.Network, written from its callers in mainProgram.
package studio.norvavel.library.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Network {

    /** True when the active network is connected. */
    public static boolean checkNetworkStatus(ConnectivityManager cm) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The text at url (lines joined without breaks when singleLine), or a text holding "Error"
     * when it cannot be read.
     */
    public static String getContentFromHtml(String url, boolean singleLine) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Error: HTTP " + conn.getResponseCode();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                if (sb.length() > 0 && !singleLine) sb.append('\n');
                sb.append(singleLine ? line.trim() : line);
            }
            in.close();
            return sb.toString();
        } catch (Exception e) {
            return "Error: " + e;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
