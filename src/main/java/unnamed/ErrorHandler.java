/*
 * Puts the given text on screen as a short toast; nothing is logged or retried.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Shows the error message that the server sent with a failed answer.
 */
public class ErrorHandler {

    public static void handle(String error) {
        ToastUtils.showShort(error);
    }
}
