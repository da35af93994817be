/*
 * Adds no members; everything comes from TitleActivity.
 */
package xfkj.fitpro.activity;

import xfkj.fitpro.base.TitleActivity;

public class AlarmActivity extends TitleActivity {
}
