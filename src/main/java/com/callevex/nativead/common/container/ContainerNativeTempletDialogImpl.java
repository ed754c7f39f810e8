/*
 * Replaces on-screen placement with a dialog. attach builds a dialog with the layout's size and
 * top offset, show() displays it, and removeContainer dismisses and drops it, so each addContainer
 * replaces any earlier dialog.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 插屏容器：广告放在对话框里，show()时显示
 */
public abstract class ContainerNativeTempletDialogImpl extends ContainerNativeTempletImpl {
    private Dialog dialog;

    /**
     * Puts the view into a dialog placed the same way, not yet shown.
     */
    @Override
    protected void attach(Activity activity, View view, FrameLayout.LayoutParams layoutParams) {
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP;
        // With TOP gravity, the layout's topMargin becomes the window's offset; for example, y
        // 0.25 on a 1920 px high screen gives 480.
        attributes.y = layoutParams.topMargin;
        attributes.width = layoutParams.width;
        attributes.height = layoutParams.height;
        window.setAttributes(attributes);
    }

    public void show() {
        // Calling show() before any ad is attached does nothing.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    protected void removeContainer() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
