// Stand-in for the channel's SDK (sign-in and billing service), which can't be had here. See README.
package com.dalan.union.dl_base.adapter;

/** Hears account events the channel starts itself. */
public class ActionListenerAdapter {

    public void onAccountLogout() {
    }
}
