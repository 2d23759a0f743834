// Stand-in for the billing purchase check (no billing library is served here): it always answers
// unpaid, so the free path runs.
package util;

import android.content.Context;

public final class PurchaseChecker {
    public final Context context;

    public PurchaseChecker(Context context) {
        this.context = context;
    }

    public boolean isPurchased() {
        return false;
    }
}
