// Stand-in for the channel's SDK (sign-in and billing service), which can't be had here. See README.
package com.dalan.union.dl_base.interfaces;

import org.json.JSONObject;

public interface IDispatcherCb {

    void onFinished(int resultCode, JSONObject resultJson);
}
