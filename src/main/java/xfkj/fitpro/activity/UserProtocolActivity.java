/*
 * Shows one of two fixed protocol texts, chosen by the boolean "privacy" extra that open sets.
 */
package xfkj.fitpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.legend.smartwatch.superband2.R;

import xfkj.fitpro.base.NewBaseActivity;

/**
 * Shows the user protocol, or the privacy protocol.
 */
public class UserProtocolActivity extends NewBaseActivity {

    public static void open(Activity activity, boolean privacy) {
        activity.startActivity(new Intent(activity, UserProtocolActivity.class).putExtra("privacy", privacy));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra reads as false, so the user protocol is shown.
        boolean privacy = getIntent().getBooleanExtra("privacy", false);
        // The same flag picks both the title and the text, so they always match.
        setTitle(privacy ? R.string.private_protocol : R.string.user_protocol);
        ((TextView) findViewById(R.id.tv_content)).setText(privacy ? R.string.private_protocol_text : R.string.user_protocol_text);
    }
}
