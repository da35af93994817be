/*
 * A TitleActivity subclass with no code of its own.
 */
package xfkj.fitpro.activity;

import xfkj.fitpro.base.TitleActivity;

public class Camera2Activity extends TitleActivity {
}
