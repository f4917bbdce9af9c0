// Stand-in for the ConvenientBanner library (not served by any registry): only the members this
// app calls, written from its callers.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * One banner page: finds its views once, then shows an item of the banner's list.
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    /**
     * Looks up the page's views. Runs inside the constructor, before a subclass sets its fields.
     */
    protected abstract void initView(View itemView);

    /**
     * Shows one item of the banner's list on this page.
     */
    public abstract void updateUI(T data);
}
