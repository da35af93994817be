package xfkj.fitpro.fragment;

import xfkj.fitpro.fragment.base.DeviceBaseFragment;

/**
 * The device page that the launcher shows.
 */
public class DeviceFragment extends DeviceBaseFragment {
}
