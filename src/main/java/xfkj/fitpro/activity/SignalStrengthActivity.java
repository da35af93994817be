/*
 * Declares no members; every behaviour of this screen comes from TitleActivity.
 */
package xfkj.fitpro.activity;

import xfkj.fitpro.base.TitleActivity;

public class SignalStrengthActivity extends TitleActivity {
}
