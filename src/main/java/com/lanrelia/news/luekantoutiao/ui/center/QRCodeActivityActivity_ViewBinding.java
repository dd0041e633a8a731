/*
 * Assigns QRCodeActivityActivity's QR image and title bar fields from layout views by id, and
 * nulls them on unbind.
 */
package com.lanrelia.news.luekantoutiao.ui.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lorvitro.library.widget.TitleBar;

import com.lanrelia.news.luekantoutiao.R;

public class QRCodeActivityActivity_ViewBinding implements Unbinder {
  private QRCodeActivityActivity target;

  @UiThread
  public QRCodeActivityActivity_ViewBinding(QRCodeActivityActivity target) {
    // Lookups start at the decor view, so the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivityActivity_ViewBinding(QRCodeActivityActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException that quotes the field when the id is missing or the view is
    // not an ImageView.
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() throws at the check above once target is cleared.
    this.target = null;

    target.qrCode = null;
    target.titleBar = null;
  }
}
