/*
 * Binds VtoFileDialog to its layout. The constructor looks up the download, share and close views.
 * It assigns the first two to the dialog's text fields and attaches debouncing click listeners
 * that call onDownload(), onShare() and onClose(). unbind() undoes this exactly once, clearing the
 * fields and listeners; a second call throws.
 */
package com.gardadex.fashion.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class VtoFileDialog_ViewBinding implements Unbinder
{
  /**
   * The dialog being bound; unbind() sets it to null and uses it to detect a repeated call.
   */
  private VtoFileDialog target;

  /**
   * Kept only so that unbind() can remove their click listeners.
   */
  private View downloadClick;
  private View shareClick;
  private View closeClick;

  @UiThread
  public VtoFileDialog_ViewBinding(VtoFileDialog target, View view)
  {
    this.target = target;

    // findRequiredView throws, naming this description, when the id is missing from the inflated
    // layout.
    View downloadView = Utils.findRequiredView(view, R.id.vto_file_download, "field 'mDownloadView' and method 'onDownload'");
    target.mDownloadView = Utils.castView(downloadView, R.id.vto_file_download, "field 'mDownloadView'", FontTextView.class);
    downloadClick = downloadView;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // saves.
    downloadView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onDownload();
      }
    });
    View shareView = Utils.findRequiredView(view, R.id.vto_file_share, "field 'mShareView' and method 'onShare'");
    target.mShareView = Utils.castView(shareView, R.id.vto_file_share, "field 'mShareView'", FontTextView.class);
    shareClick = shareView;
    shareView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onShare();
      }
    });
    View closeView = Utils.findRequiredView(view, R.id.vto_file_close, "method 'onClose'");
    closeClick = closeView;
    closeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    VtoFileDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadView = null;
    target.mShareView = null;

    downloadClick.setOnClickListener(null);
    downloadClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    closeClick.setOnClickListener(null);
    closeClick = null;
  }
}
