/*
 * Sends the sync command through ConnectionChecker and ignores whether the send succeeded.
 */
package unnamed;

/**
 * Asks the watch to sync, so that it shows what the app just changed.
 */
public class WatchSyncHelper {

    public static void refresh() {
        ConnectionChecker.send(CommandFactory.syncCommand(), "sync");
    }
}
