package butterknife;

import android.app.Activity;
import android.view.View;

/**
 * The project's small click-binding helper: runs the action when the view with the given id,
 * inside an activity or a view, is clicked. A missing view is skipped.
 */
public final class ButterKnife2 {

    private ButterKnife2() {
    }

    public static void OnClick(Activity activity, int id, Runnable action) {
        bind(activity.findViewById(id), action);
    }

    public static void OnClick(View root, int id, Runnable action) {
        bind(root.findViewById(id), action);
    }

    private static void bind(View view, Runnable action) {
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }
}
