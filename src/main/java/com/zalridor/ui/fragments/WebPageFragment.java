/*
 * Subclasses pass a fixed URL and provide the public no-argument constructor that fragment
 * recreation needs. Each onCreateView builds a fresh WebView with a WebClient, so showing the
 * section again reloads the page.
 */
package com.zalridor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalridor.util.WebClient;

/**
 * A section that shows a page of the backend in a web view.
 */
public abstract class WebPageFragment extends SectionFragment {
    private final String url;

    protected WebPageFragment(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new WebClient());
        webView.loadUrl(url);
        return webView;
    }
}
