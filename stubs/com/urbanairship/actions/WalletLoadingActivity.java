// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.actions;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

/** Opens a wallet URL; the outcome of resolving it is posted to {@link #I}. */
public class WalletLoadingActivity extends Activity {
    public final MutableLiveData<Object> I = new MutableLiveData<>();
}
