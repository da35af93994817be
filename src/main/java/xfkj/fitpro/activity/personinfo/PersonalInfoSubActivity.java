/*
 * Opens with the title for the chosen index; for the signature or nickname it fills the input from
 * the stored user info, while the phone-number input starts empty. Save trims the text, returns it
 * and closes the screen.
 */
package xfkj.fitpro.activity.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.legend.smartwatch.superband2.R;

import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.QueryDataReponse;

/**
 * Edits one text of the profile, chosen by "EXTAL_PERSONAL": 0 the signature, 1 the nickname, 2
 * the phone number. Save returns the text under "EXTAL_PERSONAL"; a nickname as result 1.
 */
public class PersonalInfoSubActivity extends NewBaseActivity {
    /**
     * Indexed by the "EXTAL_PERSONAL" extra, so only 0, 1 and 2 select a title; when the extra is
     * missing the index is 0, the signature.
     */
    private static final int[] TITLES = {R.string.sign_txt, R.string.nickname_txt, R.string.phone_txt};

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_sub;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        int index = getIntent().getIntExtra("EXTAL_PERSONAL", 0);
        setTitle(TITLES[index]);
        EditText input = findViewById(R.id.edt_content);
        QueryDataReponse user = DBHelper.getUserInfo();
        // The index < 2 check leaves the phone-number input blank; with no stored user, every
        // input starts blank.
        if (user != null && index < 2) input.setText(index == 0 ? user.getSign() : user.getNickname());
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // The text is returned even when it is empty; for example, an input of only spaces
            // comes back as "".
            setResult(index == 1 ? 1 : RESULT_OK, new Intent().putExtra("EXTAL_PERSONAL", input.getText().toString().trim()));
            finish();
        });
    }
}
