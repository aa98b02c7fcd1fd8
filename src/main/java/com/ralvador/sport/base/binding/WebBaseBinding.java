/*
 * Abstract data-binding base for the web screen layout. It exposes the web view, progress bar,
 * back image and title text as final non-null fields. A subclass constructor fills them once from
 * views found in the inflated layout and passes the binding component, root and local field count
 * up to ViewDataBinding.
 */
package com.ralvador.sport.base.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public abstract class WebBaseBinding extends ViewDataBinding {	@NonNull
public final BridgeWebView bridgeWebView;
	@NonNull
public final ProgressBar progressView;
	@NonNull
public final ImageView webBackView;
	@NonNull
public final TextView webTitleTextView;
	protected WebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
  	 	,BridgeWebView bridgeWebView
		,ProgressBar progressView
		,RelativeLayout title
		,ImageView webBackView
		,TextView webTitleTextView
	) {
		super(_bindingComponent, _root, _localFieldCount);
	  	this.bridgeWebView = bridgeWebView;
		this.progressView = progressView;
		this.webBackView = webBackView;
		this.webTitleTextView = webTitleTextView;
	}

}
