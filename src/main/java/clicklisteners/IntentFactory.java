/*
 * Builds a bare Intent with the given action and MIME type, carrying no data or extras.
 */
package clicklisteners;

import android.content.Intent;

/**
 * Builds the share screens' intents.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent createIntent(String action, String type) {
        return new Intent(action).setType(type);
    }
}
