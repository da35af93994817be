package unnamed;

public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
