package com.ralvador.sport.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.base.R$id;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Binding for a layout with no bound variables. Only the root and five id-tagged views are looked
 * up.
 */
public class WebViewBinding extends WebBaseBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// Values are slots in the array from mapBindings. Slot 0 is the root, so ids use 1 to 5,
		// and the casts in the private constructor must use the same slots.
		viewIdMap.put(R$id.title, 1);
		viewIdMap.put(R$id.web_back, 2);
		viewIdMap.put(R$id.web_title_tv, 3);
		viewIdMap.put(R$id.bridge_webview, 4);
		viewIdMap.put(R$id.progress_view, 5);
	}

	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Starts with all bits set, so n() reports pending work until g() clears it.
	 */
	private long dirtyFlags = -1;

	public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count of 6 covers slots 0 to 5: the root plus the five mapped ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
	}

	private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (BridgeWebView) bindings[4], (ProgressBar) bindings[5], (RelativeLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		u(root);
		v();
	}

	@Override
	protected void g() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean n() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * Sets a single dirty bit, then calls t().
	 */
	public void v() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		t();
	}

}
