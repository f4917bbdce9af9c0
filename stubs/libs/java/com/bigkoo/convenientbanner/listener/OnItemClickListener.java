// Stand-in for the ConvenientBanner library (not served by any registry): only the members this
// app calls, written from its callers.
package com.bigkoo.convenientbanner.listener;

/**
 * Told which page of the banner was tapped.
 */
public interface OnItemClickListener {

    /**
     * @param position index of the tapped page's item in the banner's list
     */
    void onItemClick(int position);
}
