package unnamed;

public class ArrayUtils {

    public static <T> T[] concat(T[] first, T[] second) {
        return com.blankj.utilcode.util.ArrayUtils.add(first, second);
    }
}
