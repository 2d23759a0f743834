package effects;

/**
 * The editor screen whose filter the filter buttons choose (see FilterClickListener).
 */
public interface FilterListener {
}
