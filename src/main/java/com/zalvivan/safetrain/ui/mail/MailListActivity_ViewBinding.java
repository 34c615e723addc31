/*
 * Looks up the four views by id and stores them in MailListActivity's fields;
 * findRequiredViewAsType fails if a view is missing or has the wrong type, and unbind sets them
 * back to null. The one-argument constructor searches the window's decor view.
 */
package com.zalvivan.safetrain.ui.mail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.mail.view.SideBar;

public class MailListActivity_ViewBinding implements Unbinder {
  private MailListActivity target;

  public MailListActivity_ViewBinding(MailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailListActivity_ViewBinding(MailListActivity target, View source) {
    this.target = target;

    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'editTextSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  public void unbind() {
    MailListActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImage = null;
    target.editTextSearch = null;
    target.recyclerView = null;
    target.sideBar = null;
  }
}
