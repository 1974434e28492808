package studio.norvavel.iPokerChineseRummy.free.poker;

/**
 * Rule and unlock settings. readPreference and savePreference carry them; these defaults serve a
 * first run, where the score starts at 100 and each won round adds to it.
 */
public class GameRule {
    // 1: prompt the playable cards, 0: off
    public static int gAutoPrompt = 1;
    public static int gThrowMethod = 0;
    // score paid to unlock a card type, style or number design
    public static int gGeneralUnlockScore = 200;
    // score paid to unlock the custom card picture
    public static int gDefinePictureUnlockScore = 500;
    // score at which the computer players' names and faces can be changed
    public static int gDefinePlayerAutoUnlockScore = 1000;
    // 1 once gDefinePlayerAutoUnlockScore is reached
    public static int gDefinePlayerUnlocked = 0;
}
