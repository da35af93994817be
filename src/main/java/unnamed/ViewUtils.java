package unnamed;

public class ViewUtils extends ViewBindingUtils {
}
