package unnamed;

import com.blankj.utilcode.util.RegexUtils;

public class ValidationUtils {

    public static boolean isValidEmail(String email) {
        return RegexUtils.isEmail(email);
    }
}
