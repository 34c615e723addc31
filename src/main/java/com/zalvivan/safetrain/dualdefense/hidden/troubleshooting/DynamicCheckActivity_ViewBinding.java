/*
 * Fills the eight view fields of DynamicCheckActivity by resource id from a root view, and clears
 * them again in unbind. The single-argument constructor searches the activity's window decor view.
 * Every lookup is required, so a missing view or a view of the wrong class fails at binding time,
 * not later at first use. unbind works once per binding object; a second call throws.
 */
package com.zalvivan.safetrain.dualdefense.hidden.troubleshooting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DynamicCheckActivity_ViewBinding implements Unbinder {
    private DynamicCheckActivity target;

    public DynamicCheckActivity_ViewBinding(DynamicCheckActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicCheckActivity_ViewBinding(DynamicCheckActivity target, View source) {
        this.target = target;

        // The quoted field name only labels the error that is raised when the id is absent or the
        // view is not a TextView.
        target.addHidden = Utils.findRequiredViewAsType(source, R.id.add_hidden, "field 'addHidden'", TextView.class);
        target.hiddenTypeTv = Utils.findRequiredViewAsType(source, R.id.hidden_type_tv, "field 'hiddenTypeTv'", TextView.class);
        target.hiddenTypeBtn = Utils.findRequiredViewAsType(source, R.id.hidden_type_btn, "field 'hiddenTypeBtn'", LinearLayout.class);
        target.checkTv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'checkTv'", TextView.class);
        target.checkBtn = Utils.findRequiredViewAsType(source, R.id.check_btn, "field 'checkBtn'", LinearLayout.class);
        target.hiddenContentEt = Utils.findRequiredViewAsType(source, R.id.hidden_content_et, "field 'hiddenContentEt'", EditText.class);
        target.checkRecyclerView = Utils.findRequiredViewAsType(source, R.id.check_recycler_view, "field 'checkRecyclerView'", SwipeMenuRecyclerView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    }

    @Override
    public void unbind() {
        DynamicCheckActivity target = this.target;
        // target doubles as the already-unbound flag: it is nulled just below, so any later call
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this object's references to the views, and from then on any use
        // of them in the activity fails with a null pointer.
        target.addHidden = null;
        target.hiddenTypeTv = null;
        target.hiddenTypeBtn = null;
        target.checkTv = null;
        target.checkBtn = null;
        target.hiddenContentEt = null;
        target.checkRecyclerView = null;
        target.submitBtn = null;
    }
}
