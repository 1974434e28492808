// Replacement for the maker's library class studio.norvavel.library.music.MyMusic, written from its callers in mainProgram.
package studio.norvavel.library.music;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Random;

import studio.norvavel.library.R;

public class MyMusic {

    /** The player of the music now playing, or null. */
    public static MediaPlayer mp = null;
    /** Names of the music choices, indexed by type: 0 off, 1 track 1 repeated, 2 tracks 1 and 2 at random, 3 track 2 repeated, 4 track 3 repeated. */
    public static int[] gMusicTypeStr = {R.string.library_music_off, R.string.library_music_single,
            R.string.library_music_random, R.string.library_music_track2, R.string.library_music_track3};
    /** Cleared by the caller while an ad covers the screen; nothing here reads it. */
    public static boolean gAllowCheckMusicFlag = true;

    private static final int[] TRACKS = {R.raw.library_music_1, R.raw.library_music_2, R.raw.library_music_3};
    private static final Random rnd = new Random();

    /** Stops what plays and plays the choice of that type, over and over. */
    public static void playMusic(final Context context, int type) {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        if (type < 1 || type > 4) return;
        int track = type == 1 ? TRACKS[0] : type == 2 ? TRACKS[rnd.nextInt(2)] : TRACKS[type - 2];
        mp = MediaPlayer.create(context, track);
        if (mp == null) return;
        if (type == 2) {
            // each time a track ends another one is picked at random
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (player == mp) playMusic(context, 2);
                }
            });
        } else {
            mp.setLooping(true);
        }
        mp.start();
    }
}
