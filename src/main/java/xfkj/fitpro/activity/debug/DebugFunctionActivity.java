/*
 * Declares no members; every behaviour of this screen comes from TitleActivity.
 */
package xfkj.fitpro.activity.debug;

import xfkj.fitpro.base.TitleActivity;

public class DebugFunctionActivity extends TitleActivity {
}
