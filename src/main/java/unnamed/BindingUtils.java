package unnamed;

public class BindingUtils extends ViewBindingUtils {
}
