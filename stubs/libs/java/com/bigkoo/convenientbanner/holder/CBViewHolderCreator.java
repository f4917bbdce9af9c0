// Stand-in for the ConvenientBanner library (not served by any registry): only the members this
// app calls, written from its callers.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Tells the banner which layout a page inflates and which holder fills it.
 */
public interface CBViewHolderCreator {

    /**
     * Makes the holder for a page view inflated from {@link #getLayoutId()}.
     */
    Holder createHolder(View itemView);

    int getLayoutId();
}
