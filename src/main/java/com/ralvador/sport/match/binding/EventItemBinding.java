package com.ralvador.sport.match.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralvador.sport.match.R;

public class EventItemBinding extends EventItemBaseBinding {
    @Nullable
    private static final ViewDataBinding.d_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_event_team_iv,1);
        sViewsWithIds.put(R.id.item_event_content_tv,2);
        sViewsWithIds.put(R.id.item_event_edit,3);
    }
    // views
    @NonNull
    private final LinearLayout  rootLayout;

    private long mDirtyFlags = -1;

    public EventItemBinding(@Nullable androidx.databinding.f bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.q(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void g() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean n() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void markDirty() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        t();
    }
    private EventItemBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
            super(bindingComponent,root,0
            ,(TextView ) bindings[2]
            ,(ImageView ) bindings[3]
            ,(ImageView) bindings[1]
        );
        // views
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // initialize
        u(root);
        // initialization call
        markDirty();
    }

}
