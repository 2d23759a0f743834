package callbacks;

/**
 * The save request that an export belongs to; SaveVideoCompletionListener keeps it with the
 * export it finishes.
 */
public interface SaveCallback {
}
