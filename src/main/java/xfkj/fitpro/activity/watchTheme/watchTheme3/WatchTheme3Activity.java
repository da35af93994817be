/*
 * Adds nothing of its own; all its behaviour comes from TitleActivity.
 */
package xfkj.fitpro.activity.watchTheme.watchTheme3;

import xfkj.fitpro.base.TitleActivity;

public class WatchTheme3Activity extends TitleActivity {
}
