/*
 * Web client for the introduction page that closes the shared loading dialog for the fragment's
 * activity once loading completes.
 */
package com.galvafen.sdk.ui.view.fragment.mcenter.mine.exercise;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvafen.sdk.ui.manager.LoadingDialog;

/** Hides the loading indicator once the introduction page has loaded. */
class IntroduceChromeClient extends WebChromeClient {

    final IntroduceFragment fragment;

    IntroduceChromeClient(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress arrives in steps up to 100; only the final value dismisses, so a partial load
        // leaves the dialog up.
        if (progress == 100) {
            LoadingDialog.getInstance().dismiss(fragment.getActivity());
        }
    }
}
