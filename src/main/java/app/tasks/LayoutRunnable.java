package app.tasks;

import android.view.View;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.core.TransactionRunner;
import com.google.firebase.firestore.local.SQLiteOverlayMigrationManager;

import controls.ClickHandlers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * kind selects the target type: 0 QueryInterceptor, 1 ClickHandlers, 2 ListenerRegistration, 3
 * TransactionRunner, anything else SQLiteOverlayMigrationManager.
 */
public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Database.QueryCallback callback = ((QueryInterceptor) target).queryCallback;
                Collections.emptyList();
                callback.onQuery();
                return;
            case 1:
                final ClickHandlers clickHandler = (ClickHandlers) target;
                // Needs both containers; otherwise there is nothing to rebalance.
                if (clickHandler.basicControls == null || clickHandler.extraControls == null) return;
                // Room left for controls, e.g. width 1080 with 24 padding on each side leaves
                // 1032.
                int width = clickHandler.rootView.getWidth() - clickHandler.rootView.getPaddingLeft() - clickHandler.rootView.getPaddingRight();
                // Move all extra controls except the last one back to the front of the basic controls
                while (clickHandler.extraControls.getChildCount() > 1) {
                    // Taking count-2 and inserting at 0 keeps order: extras [a, b, c, last] put a,
                    // b, c back ahead of the basic controls.
                    View movedChild = clickHandler.extraControls.getChildAt(clickHandler.extraControls.getChildCount() - 2);
                    clickHandler.extraControls.removeViewAt(clickHandler.extraControls.getChildCount() - 2);
                    clickHandler.basicControls.addView(movedChild, 0);
                }
                View overflowButton = clickHandler.overflowButton;
                if (overflowButton != null) overflowButton.setVisibility(View.GONE);
                int extensionButtonWidth = ClickHandlers.getWidthWithMargins(clickHandler.leadingView);
                // The last basic child is left out of the sum and is never moved to the extras.
                int childCount = clickHandler.basicControls.getChildCount() - 1;
                for (int i = 0; i < childCount; i++) extensionButtonWidth += ClickHandlers.getWidthWithMargins(clickHandler.basicControls.getChildAt(i));
                if (extensionButtonWidth > width) {
                    View shownOverflowButton = clickHandler.overflowButton;
                    if (shownOverflowButton != null) {
                        shownOverflowButton.setVisibility(View.VISIBLE);
                        // The shown overflow button takes room too, so it joins the total before
                        // trimming.
                        extensionButtonWidth += ClickHandlers.getWidthWithMargins(clickHandler.overflowButton);
                    }
                    // Collect leading basic controls until the rest fits into the available width
                    final ArrayList list = new ArrayList();
                    for (int k = 0; k < childCount; k++) {
                        final View child = clickHandler.basicControls.getChildAt(k);
                        extensionButtonWidth -= ClickHandlers.getWidthWithMargins(child);
                        list.add(child);
                        // Stops at the first prefix whose removal makes the rest fit; if none
                        // does, all childCount children move.
                        if (extensionButtonWidth <= width) break;
                    }
                    if (list.isEmpty()) return;
                    clickHandler.basicControls.removeViews(0, list.size());
                    for (int m = 0; m < list.size(); ++m) {
                        // Inserting before the extras' last child keeps that child last.
                        clickHandler.extraControls.addView((View) list.get(m), clickHandler.extraControls.getChildCount() - 1);
                    }
                } else {
                    final View overflowView = clickHandler.overflowView;
                    // Everything fits: hide a visible overflow view unless a hide is already
                    // running; 0 is View.VISIBLE.
                    if (overflowView != null && overflowView.getVisibility() == 0 && !clickHandler.hideAnimator.isStarted()) {
                        clickHandler.showAnimator.cancel();
                        clickHandler.hideAnimator.start();
                    }
                }
                return;
            case 2:
                ((ListenerRegistration) target).remove();
                return;
            case 3:
                TransactionRunner.c((TransactionRunner) target);
                return;
            default:
                SQLiteOverlayMigrationManager.c((SQLiteOverlayMigrationManager) target);
                return;
        }
    }

    public LayoutRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
