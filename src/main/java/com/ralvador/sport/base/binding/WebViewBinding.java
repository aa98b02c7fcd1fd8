/*
 * Concrete binding for the web screen layout, which has no bound variables. The constructor
 * resolves the layout's views into a six-slot array, hands the typed views to WebBaseBinding, tags
 * the root and schedules one rebind. Binding state is the single dirtyFlags word, guarded by the
 * instance lock.
 */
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

import com.ralvador.sport.base.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WebViewBinding extends WebBaseBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
		// so these start at 1, and the casts in the private constructor must use the same numbers.
		viewIdMap.put(R.id.title, 1);
		viewIdMap.put(R.id.web_back, 2);
		viewIdMap.put(R.id.web_title_tv, 3);
		viewIdMap.put(R.id.bridge_webview, 4);
		viewIdMap.put(R.id.progress_view, 5);
	}

	@NonNull
	private final RelativeLayout rootLayout;
	/**
	 * Starts with all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
	 */
	private long dirtyFlags = -1;

	public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
	}

	private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast relies on the slot map, e.g. bridge_webview is slot 4 and must be a
		// BridgeWebView. Slot 1, the title layout, is only passed to the super constructor.
		super(bindingComponent, root, 0, (BridgeWebView) bindings[4], (ProgressBar) bindings[5], (RelativeLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
		this.rootLayout = (RelativeLayout) bindings[0];
		// The root's own tag is cleared first, then setRootTag associates this binding with the
		// root view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// No view depends on a variable, so resetting the flags is all a rebind does here.
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	/**
	 * Sets a single dirty bit, then calls requestRebind().
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}


	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// The layout binds no variables.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
